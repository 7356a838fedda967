/*
 * Fetches the fee flow for one term of a bill as a FeeDetailBean, posting billId and the term
 * number with the saved token.
 */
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
    public void getDetail(int requestCode, String billId, int termsNo, NewOrderDetailBean.Discount discount) {
        // The reply is one FeeDetailBean, so doPost is used rather than doPostList.
        Type type = new TypeToken<BaseModel<FeeDetailBean>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // termsNo is sent as its decimal text, so term 3 gives "3".
        params.put("billId", billId);
        params.put("termsNo", String.valueOf(termsNo));

        // Only billId and termsNo make up the request body; no other argument is added to the map.
        doPost(type, "app/longOrder/billFlow.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
