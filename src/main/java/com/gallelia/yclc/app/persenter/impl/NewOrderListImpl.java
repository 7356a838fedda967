package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.OrderCountBean;
import com.gallelia.yclc.app.persenter.NewOrderListPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class NewOrderListImpl extends BasePresenter implements NewOrderListPresenter {

    public NewOrderListImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getCount(int requestCode, String keyword, String memberNo) {
        Type dataType = new TypeToken<BaseModel<OrderCountBean>>() {
        }.getType();

        HashMap<String, String> queryParas = new HashMap<>();
        // The keyword is forwarded under "params" beside memberNo. The reply is one
        // OrderCountBean rather than a list, so doPost is used, not doPostList.
        queryParas.put("params", keyword);
        queryParas.put("memberNo", memberNo);

        doPost(dataType, "app/longOrder/longOrderNum.do", queryParas, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
