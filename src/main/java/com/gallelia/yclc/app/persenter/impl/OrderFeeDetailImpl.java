package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.FeeDetailBean;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.persenter.OrderFeeDetailPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OrderFeeDetailImpl extends BasePresenter implements OrderFeeDetailPresenter {

    public OrderFeeDetailImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getDetail(int requestCode, String orderNo, int flag, NewOrderDetailBean.Discount discount) {
        Type type = new TypeToken<BaseModel<FeeDetailBean>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // orderNo is sent as billId. flag is sent as termsNo in its decimal text, so a flag of 3
        // gives "3".
        params.put("billId", orderNo);
        params.put("termsNo", String.valueOf(flag));

        doPost(type, "app/longOrder/billFlow.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
