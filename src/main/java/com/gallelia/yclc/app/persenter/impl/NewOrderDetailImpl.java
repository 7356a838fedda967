/*
 * Fetches the detail of one long order as a NewOrderDetailBean, posting the order number with the
 * saved token.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.persenter.NewOrderDetailPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class NewOrderDetailImpl extends BasePresenter implements NewOrderDetailPresenter {


    public NewOrderDetailImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getDetail(int requestCode, String orderNo) {
        Type type = new TypeToken<BaseModel<NewOrderDetailBean>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // The caller's orderNo is sent under the key "longOrderNo", not "orderNo".
        params.put("longOrderNo", orderNo);

        doPost(type, "app/longOrder/queryLongOrder.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
