/*
 * Fetches member data for one memberNo. getMemberInfo reads a MemberInfoModel from memberInfo.do,
 * and getMemberAuthenticationInfo reads a MemberAuthenticationInfoModel from personalPro.do, each
 * through doPost with a one-key map.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.MemberAuthenticationInfoModel;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.persenter.MemberInfoPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Member lookups. Both calls send the token stored under "token" in the "com.gallelia.yclc"
 * preferences, unlike the login calls.
 */
public class MemberInfoPresenterImpl extends BasePresenter implements MemberInfoPresenter {

    public MemberInfoPresenterImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getMemberInfo(int requestCode, String memberNo) {
        Type type = new TypeToken<BaseModel<MemberInfoModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);

        // The token is read from preferences on each call, not at construction, so a token saved
        // after this presenter was built is still sent.
        doPost(type, "app/member/memberInfo.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getMemberAuthenticationInfo(int requestCode, String memberNo) {
        Type type = new TypeToken<BaseModel<MemberAuthenticationInfoModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);

        // The body matches getMemberInfo; only the endpoint path and the reply type differ.
        doPost(type, "app/member/personalPro.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
