/*
 * Shows account settings and handles logout, the password-change, about and privacy pages, and
 * releasing a pre-authorization. initView reads the cached member info and labels the
 * authorization row by its state. onClick dispatches on the clicked view's id. For the
 * pre-authorization row in state 3 it sends an unfreeze request, whose result arrives in onSuccess
 * or onError, and both of those close the progress dialog. On success the label and the in-memory
 * state go back to 1 and an EventBus event is posted.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.data.CoreConfig;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.ConfirmOrderPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class Ac_Setting extends BaseActivity {

    @BindView(R.id.tv_pre)
    TextView tv_pre;

    Intent mIntent;

    CustomDialog customDialog;

    ConfirmOrderPresenterImpl confirmOrderPresenter;

    /**
     * Request code for the unfreeze call, matched in onSuccess.
     */
    public static final int PRE_AUTHORIZED_THAW_ACTION = 10003; //预授权解冻


    /**
     * Read from shared preferences in initView and used again in onClick and onSuccess; this
     * screen changes its state only in memory.
     */
    MemberInfoModel memberInfoModel;


    @OnClick(R.id.rel_password)
    public void password() {
        Intent intent = new Intent(mContext, Ac_RetrievePassword.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void initView() {

        initTitle("设置");

        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);

        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
        // States 1, 2 and 3 map to the unauthorized, authorized and unfreeze labels; any other
        // value leaves the layout's text. Member info must be cached before this screen opens.
        switch (memberInfoModel.getAuthorizationState()) {
            case 1:
                tv_pre.setText("未授权");
                break;
            case 2:
                tv_pre.setText("已授权");
                break;
            case 3:
                tv_pre.setText("授权解冻");
                break;
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_setting;
    }

    @OnClick({R.id.btn_login, R.id.rel_about, R.id.rel_privacy, R.id.rel_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog,
                        "您确定要退出登录吗？","退出登录","取消" ,"确定", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming clears the login data from shared preferences, broadcasts
                        // CoreConfig.BROAD_ACTION, opens the login screen and closes this one;
                        // cancelling only dismisses the dialog.
                        if (confirm) {
                            SharedPreferencesUtil.putBoolean("com.gallelia.yclc","isShow",false);
                            SharedPreferencesUtil.putString("com.gallelia.yclc", "memberNo", null);  //会员号
                            SharedPreferencesUtil.putString("com.gallelia.yclc", "token", null);  //token
                            SharedPreferencesUtil.putInt("com.gallelia.yclc", "censorStatus", 0);  //退出  清除审核状态
                            // Clears the stored member info that initView depends on.
                            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", null);  //退出清除memberInfo
                            Intent intent = new Intent();
                            intent.setAction(CoreConfig.BROAD_ACTION);
                            sendBroadcast(intent);
                            mIntent = new Intent(mContext, Ac_Login.class);
                            mIntent.putExtra("type", 10086);
                            startActivity(mIntent);
                            customDialog.dismiss();
                            finish();
                        } else {
                            customDialog.dismiss();
                        }
                    }
                });
                customDialog.show();
                break;
            case R.id.rel_pre:
                // Only state 3 sends a request; in states 1 and 2, tapping the row does nothing.
                if(memberInfoModel.getAuthorizationState() == 3){
                    showProgressDialog();
                    confirmOrderPresenter.fundAuthOrderUnFreeze(PRE_AUTHORIZED_THAW_ACTION,memberInfoModel.getMemberNo());
                }
                break;
            case R.id.rel_about:
                mIntent = new Intent(mContext, Ac_AboutUs.class);
                startActivity(mIntent);
                break;
            case R.id.rel_privacy:
                Intent intent = new Intent(mContext, Ac_WebView.class);
                // The privacy page address is the build-configured base URL with the page name
                // appended.
                intent.putExtra("url", BuildConfig.TOS2_URL + "yinsishuoming.html");
                intent.putExtra("title", "隐私声明");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int what) {
        closeProgressDialog();
        switch (what) {
            case PRE_AUTHORIZED_THAW_ACTION:
                tv_pre.setText("未授权");
                EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
                // After this, tapping the row does nothing, since the check in onClick reads this
                // in-memory value.
                memberInfoModel.setAuthorizationState(1);
                showToast(baseModel.getMessage());
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg, int what) {
        // Runs the base class's error handling before closing the dialog and showing the message.
        super.onError(errorCode, msg, what);
        closeProgressDialog();
        showToast(msg);
    }
}
