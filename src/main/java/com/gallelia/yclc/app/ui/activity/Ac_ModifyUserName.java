/*
 * Edits the member's nickname. The field starts with the cached name, a save sends the trimmed
 * text to the profile update, and on success the cached MEMBER_INFO model is updated and saved.
 * The screen then returns RESULT_OK to its caller. nickName holds the trimmed current text and is
 * used for both the request and the saved model.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.ModifyUserInfoPresenterImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:修改昵称
 */
public class Ac_ModifyUserName extends BaseActivity {
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_modify_user_name;
    }

    @BindView(R.id.edt_nick_name)
    EditText edt_nick_name;

    ModifyUserInfoPresenterImpl modifyUserInfoPresenter;

    MemberInfoModel memberInfoModel;

    /**
     * Request code for the nickname update; onSuccess acts only on this code.
     */
    private static final int MODIFY_USER_INFO = 0x2711;

    String nickName;

    @Override
    public void initView() {

        initTitle("修改昵称");

        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");

        edt_nick_name.setText(memberInfoModel.getNickName());
        nickName = edt_nick_name.getText().toString().trim();

        modifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);

        // Added after setText; nickName starts from the prefilled nickname and follows each edit.
        edt_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nickName = s.toString().trim();
            }
        });
    }

    @Override
    public void onSuccess(BaseModel obj, int requestCode) {

        if (requestCode == MODIFY_USER_INFO) {

            EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));

            // The cached model is changed only after the server call reports success. It is then
            // saved so Ac_ModifyUserInfo can reload it when it sees RESULT_OK.
            memberInfoModel.setNickName(nickName);

            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", memberInfoModel);

            setResult(RESULT_OK);

            finish();

        }

    }

    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        showToast(errorMessage);
    }

    @OnClick(R.id.btn_save)
    public void onClick() {

        // nickName is already trimmed, so a blank entry such as "   " becomes empty and is
        // rejected here without a request.
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空！");
        } else {

            showProgressDialog();
            // Sends the literal "1" with the name, while the avatar change in Ac_ModifyUserInfo
            // sends "2" through the same method.
            modifyUserInfoPresenter.updateMemberBasic(MODIFY_USER_INFO, memberInfoModel.getMemberNo(), nickName, "1");

        }

    }
}
