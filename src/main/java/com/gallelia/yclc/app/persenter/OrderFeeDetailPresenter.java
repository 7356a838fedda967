package com.gallelia.yclc.app.persenter;

import com.gallelia.yclc.app.model.NewOrderDetailBean;

/**
 * Fee detail of one term of a bill, given the bill id, the term number and its discount.
 */
public interface OrderFeeDetailPresenter {
    void getDetail(int requestCode, String billId, int termsNo, NewOrderDetailBean.Discount discount);
}
