/*
 * Sends a renewal request for an order. forRenewal packs the order number, day and date-time
 * strings into a form map and posts it through the inherited doPost. The reply is parsed as a
 * BaseModel and returned to the view under the caller's request code.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.persenter.RenewPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RenewPresenterImpl extends BasePresenter implements RenewPresenter {
    public RenewPresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void forRenewal(int requestCode, String orderNo, String day, String dateTime) {
        Type type = new TypeToken<BaseModel<Object>>(){}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("day", day);
        map.put("dateTime", dateTime);
        // The token is read from shared preferences on every call, not cached in the presenter.
        doPost(type, "app/orderday/forRenewal.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
