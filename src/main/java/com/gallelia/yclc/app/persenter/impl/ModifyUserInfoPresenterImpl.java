/*
 * Sends one change to a member's basic profile: info carries the new value and type carries the
 * caller's selector, posted with the saved token.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.persenter.ModifyUserInfoPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ModifyUserInfoPresenterImpl extends BasePresenter implements ModifyUserInfoPresenter {

    public ModifyUserInfoPresenterImpl(BaseView view) {
        super(view);
    }

    @Override
    public void updateMemberBasic(int requestCode, String memberNo, String info, String type) {
        // The local is named dataType because the parameter type already takes that name in this
        // scope.
        Type dataType = new TypeToken<BaseModel<String>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("info", info);
        params.put("type", type);

        // The reply is read as a String payload.
        doPost(dataType, "app/member/updateMemberBasic.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
