package com.gallelia.yclc.app.persenter;

import com.gallelia.yclc.app.model.NewOrderDetailBean;

/**
 * Fee detail for an order, given its label, type and discount.
 */
public interface OrderFeeDetailPresenter {
    void getDetail(int requestCode, String operLabel, int orderType, NewOrderDetailBean.Discount discount);
}
