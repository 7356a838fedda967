/*
 * Sends order confirmation, rental order, deposit freeze and unfreeze, and custom model requests.
 * confirmOrder and setRentalCarOrder forward a caller-built RequestBody through
 * doPostConfirmOrder. The other three build a String map for doPost. Every method reads the token
 * from shared preferences at the moment of the call.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.ConfirmOrderPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.RequestBody;

public class ConfirmOrderPresenterImpl extends BasePresenter implements ConfirmOrderPresenter {
    public ConfirmOrderPresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void confirmOrder(int requestCode, RequestBody body) {
        // This method adds no fields; the caller builds the whole body.
        Type type = new TypeToken<BaseModel<OrderModel>>() {
        }.getType();
        doPostConfirmOrder(type, "app/orderday/confirmOrder.do", body, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc",
                "token"));
    }

    @Override
    public void setRentalCarOrder(int requestCode, RequestBody body) {
        // A raw BaseModel type is used, so no typed data object is requested for the rental order
        // response.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        doPostConfirmOrder(type, "app/carInfo/setRentalCarOrder.do", body, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc",
                "token"));
    }

    @Override
    public void fundAuthOrderAppFreeze(int requestCode, String memberNo, String amount) {
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        // amount is sent as the caller's string, with no numeric parsing or formatting here.
        params.put("amount", amount);

        doPost(type, "app/pay/fundAuthOrderAppFreeze.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void fundAuthOrderUnFreeze(int requestCode, String memberNo) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);

        doPost(type, "app/pay/fundAuthOrderUnFreeze.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    /**
     * The parameter names differ from the interface, but the map keys customModelName and phone
     * match the interface's names.
     */
    @Override
    public void addCustom(int requestCode, String modelName, String phoneStr) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("customModelName", modelName);
        params.put("phone", phoneStr);

        doPost(type, "app/custom/addCustom.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
