/*
 * Fetches return-car details for a long-term order. getData posts the order number and a type
 * string as form fields, together with the stored token. The reply is parsed into a BaseModel
 * wrapping NewReturnCarInfoBean and delivered to the view under requestCode.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.NewReturnCarInfoBean;
import com.gallelia.yclc.app.persenter.ReturnCarInfoPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ReturnCarInfoImpl extends BasePresenter implements ReturnCarInfoPresenter {
    public ReturnCarInfoImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void getData(int requestCode, String longOrderNo,String type) {
        // The name type is already taken by the String request parameter, so the reflected
        // response type is held in dataType.
        Type dataType = new TypeToken<BaseModel<NewReturnCarInfoBean>>(){}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("longOrderNo", longOrderNo);
        // This map key carries the String argument, not the reflected Type above.
        map.put("type", type);
        doPost(dataType, "app/longOrder/queryCarReturnInfo.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc","token"));
    }
}
