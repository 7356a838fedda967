/*
 * Binds a phone number to a third-party login. A code request starts a 60-second countdown on the
 * button, and binding sends the phone, the code, and the login code and type taken from the
 * Intent. On success the member's number, phone, token, review status and whole record are saved
 * to shared preferences, "weChat" is posted over EventBus and the screen finishes.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.EncryptUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.LoginPresenterImpl;
import com.gallelia.yclc.app.utils.StringUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号：微信/支付宝登录的账号没有手机号时由 Ac_Login 打开（loginCode, mLoginType）
 */
public class Ac_BindPhone extends BaseActivity {
    /**
     * Request codes matched in onSuccess; any reply other than VERIFICATION_CODE_ACTION is handled
     * as the login.
     */
    private static final int LOGIN_ACTION = 100001;
    private static final int VERIFICATION_CODE_ACTION = 100002;

    EditText edt_phone_number;
    EditText edt_VerificationCode;
    TextView tv_getVerificationCode;

    LoginPresenterImpl loginPresenter;
    String loginCode;   //微信 openId / 支付宝授权码
    int mLoginType;     //1 微信登录 2支付宝登录
    /**
     * Seconds left before another code request, reset to 60 when the countdown ends.
     */
    int countDown = 60;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_bind_phone;
    }

    @Override
    public void initView() {
        initTitle("绑定手机号");
        loginCode = getIntent().getStringExtra("loginCode");
        // Defaults to 0 when the extra is missing, and 0 is neither login type.
        mLoginType = getIntent().getIntExtra("mLoginType", 0);
        loginPresenter = new LoginPresenterImpl(this);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        edt_VerificationCode = findViewById(R.id.edt_VerificationCode);
        tv_getVerificationCode = findViewById(R.id.tv_getVerificationCode);
        tv_getVerificationCode.setOnClickListener(v -> getVerificationCode());
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    void getVerificationCode() {
        String phone = edt_phone_number.getText().toString().trim();
        if (StringUtils.isMobileNO(phone)) {
            // The key is the MD5 digest string of the phone, this timestamp and a fixed suffix,
            // and the same timestamp is sent along with it.
            long time = Calendar.getInstance().getTimeInMillis();
            String key = EncryptUtils.encryptMD5ToString(phone + time + "SIGN_SALT_PLACEHOLDER");
            loginPresenter.sendVerificationCode(VERIFICATION_CODE_ACTION, phone, String.valueOf(time), key, "1");
            // The countdown starts at once, before any reply, and keeps running if the request
            // fails.
            myHandler.sendEmptyMessage(1);
        } else showToast("请输入正确的手机号码！");
    }

    void bind() {
        hideSoftKeyboard();
        String phone = edt_phone_number.getText().toString().trim();
        String veCode = edt_VerificationCode.getText().toString().trim();
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        if (TextUtils.isEmpty(veCode)) {
            showToast("验证码不能为空！");
            return;
        }
        // Sends this device's JPush registration id with the login; the last argument is always
        // empty here.
        loginPresenter.login(LOGIN_ACTION, phone, veCode, loginCode, mLoginType, JPushInterface.getRegistrationID(getApplicationContext()), "");
        // For the login reply, onSuccess and onError both close this dialog.
        showProgressDialog();
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message shows the count, then decrements it and schedules the next message a
            // second later. Starting from 60, the button reads 60 down to 1, and the message after
            // 1 re-enables it.
            if (countDown > 0) {
                tv_getVerificationCode.setText(countDown-- + "秒后重发");
                tv_getVerificationCode.setEnabled(false);
                sendEmptyMessageDelayed(1, 1000);
            } else {
                countDown = 60;
                tv_getVerificationCode.setEnabled(true);
                tv_getVerificationCode.setText(R.string.getVerificationCode);
            }
        }
    };

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // No progress dialog is opened for a code request, so this branch only shows the message.
        if (requestCode == VERIFICATION_CODE_ACTION) {
            showToast(model.getMessage());
            return;
        }
        closeProgressDialog();
        MemberInfoModel memberInfoModel = (MemberInfoModel) model.getData();
        if (memberInfoModel == null) {
            showToast("接口返回数据错误！");
            return;
        }
        // Each field goes under its own key, then the whole model under MEMBER_INFO, which
        // Ac_ButtonRescue reads back when filing a rescue.
        SharedPreferencesUtil.putString("com.gallelia.yclc", "memberNo", memberInfoModel.getMemberNo());
        SharedPreferencesUtil.putString("com.gallelia.yclc", "phone", memberInfoModel.getPhone());
        SharedPreferencesUtil.putString("com.gallelia.yclc", "token", memberInfoModel.getToken());
        SharedPreferencesUtil.putInt("com.gallelia.yclc", "censorStatus", memberInfoModel.getStatusExamine());
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", memberInfoModel);
        EventBus.getDefault().post(new MessageEvent("weChat"));//关闭登录页
        finish();
    }

    @Override
    public void onError(int errorCode, String message, int requestCode) {
        // Failures of both requests end here in the same way.
        closeProgressDialog();
        showToast(message);
    }
}
