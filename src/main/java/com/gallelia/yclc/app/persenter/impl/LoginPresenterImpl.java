/*
 * Member login, password change, fund-authorisation query and verification-code requests. Each
 * method builds a map of string fields, picks a Gson TypeToken for the reply and hands both to
 * BasePresenter.doPost with the caller's requestCode. Every call here passes an empty string as
 * the last argument, where the other presenters pass the token read from preferences.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.persenter.LoginPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LoginPresenterImpl extends BasePresenter implements LoginPresenter {
    /**
     * The view goes only to BasePresenter, and this class keeps no state of its own, so one
     * instance can send any number of these requests.
     */
    public LoginPresenterImpl(BaseView view) {
        super(view);
    }

    @Override
    public void login(int requestCode, String mobile, String veCode,
                      String clientCode, int loginType, String clientId, String userPsw) {
        // The anonymous subclass keeps the full generic type BaseModel<MemberInfoModel> at
        // runtime, which a plain class literal would lose to erasure.
        Type type = new TypeToken<BaseModel<MemberInfoModel>>() {
        }.getType();

        // HashMap stores null values, so a null argument is put under its key rather than left
        // out.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("veCode", veCode);
        params.put("code", clientCode);
        params.put("clientId", clientId);
        // phoneType is always the fixed "2", whatever the caller passes.
        params.put("phoneType", "2");
        // loginType goes out under the key "type" as its decimal text, so 1 becomes "1".
        params.put("type", String.valueOf(loginType));
        params.put("psw", userPsw);

        doPost(type, "app/member/login.do", params, requestCode, "");
    }

    @Override
    public void updatePass(int requestCode, String mobile, String userPsw, String veCode, String type) {
        Type dataType = new TypeToken<BaseModel<MemberInfoModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("veCode", veCode);
        params.put("psw", userPsw);
        params.put("type", type);

        doPost(dataType, "app/member/updatePass.do", params, requestCode, "");
    }

    @Override
    public void fundAuthQuery(int requestCode) {
        // Nothing is added to the map, so the request carries no fields, and the reply is read as
        // a bare String.
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        doPost(type, "app/member/authorizationLogin.do", params, requestCode, "");
    }


    @Override
    public void sendVerificationCode(int requestCode, String phone, String time, String sign, String tag) {
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("time", time);
        // Here "type" is always "2"; time and sign come from the caller and are not worked out in
        // this method.
        params.put("type", "2");
        params.put("sign", sign);
        params.put("tag", tag);

        doPost(type, "app/member/sendVerificationCode.do", params, requestCode, "");
    }

}
