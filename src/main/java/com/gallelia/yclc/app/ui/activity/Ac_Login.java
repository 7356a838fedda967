/*
 * Runs the login screen, which signs a member in by SMS code, password, WeChat or Alipay, and only
 * proceeds when the agreement checkbox is ticked. Clicks check the inputs and pass requests to
 * LoginPresenterImpl, whose replies come back through onSuccess and onError keyed by the
 * request-code constants. The WeChat path picks up its code from shared preferences in onResume.
 * The Alipay path runs authorisation on a worker thread and posts back through mHandler. Both then
 * reuse the same presenter login call. A login either stores the member data and closes the
 * screen, or opens Ac_BindPhone when the member has no phone and waits for an EventBus "weChat"
 * event before closing.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.LoginPresenterImpl;
import com.gallelia.yclc.app.utils.AuthResult;
import com.gallelia.yclc.app.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ac_Login extends BaseActivity {
    /**
     * The message code for Alipay results sent to mHandler. The three constants below are request
     * codes given to the presenter and echoed back to onSuccess and onError, so each reply can be
     * matched to its request.
     */
    private static final int SDK_AUTH_FLAG = 1;
    private static final int LOGIN_ACTION = 100001;
    private static final int VERIFICATION_CODE_ACTION = 100002;
    private static final int LOGIN_AIL_ACTION = 100003;
    @BindView(R.id.edt_phone_number)
    EditText edt_phone_number;
    @BindView(R.id.edt_VerificationCode)
    EditText edt_VerificationCode;
    @BindView(R.id.user_agreement)
    CheckBox user_agreement;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_agreement_private)
    TextView tv_agreement_private;
    @BindView(R.id.tv_getVerificationCode)
    TextView tv_getVerificationCode;
    @BindView(R.id.tv_password_login)
    TextView password_login;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;

    private IWXAPI api;

    LoginPresenterImpl loginPresenter;
    String mPhoneNumber;//手机号码
    String mVerificationCode;//验证码
    boolean mAgreementChecked = false;//协议是否确认
    /**
     * Read from the "type" extra. A value of 10086 makes a finished login open Ac_TravelMain
     * instead of returning RESULT_OK to the caller.
     */
    int mType;//登录界面业务标记
    /**
     * Set by whichever action starts a login and sent with it. onSuccess reads it again to decide
     * which code to hand to Ac_BindPhone.
     */
    int mLoginType = 0;//登录的类型：0，短信，1 微信登录 2支付宝登录 3：密码
    /**
     * Seconds left before a code can be resent. myHandler counts it down and resets it to 60 when
     * it reaches zero.
     */
    int countDown = 60;
    /**
     * Holds the WeChat code read in onResume until myHandler's message 2 sends it to the
     * presenter.
     */
    String weChatCode;
    boolean isPassword;//密码登录
    String authCode;//支付宝授权码


    @OnClick({R.id.tv_getVerificationCode, R.id.btn_login, R.id.btn_weChat_login, R.id.tv_agreement_private, R.id.tv_agreement_service, R.id.btn_ail_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement_service:
                // Both agreement links open Ac_WebView, passing a page under BuildConfig.TOS2_URL
                // and a title.
                Intent intentService = new Intent(mContext, Ac_WebView.class);
                intentService.putExtra("url", BuildConfig.TOS2_URL + "fuwuxieyi.html");
                intentService.putExtra("title", "服务协议");
                startActivity(intentService);
                break;
            case R.id.tv_agreement_private:
                Intent intent = new Intent(mContext, Ac_WebView.class);
                intent.putExtra("url", BuildConfig.TOS2_URL + "yinsishuoming.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
                break;
            case R.id.tv_getVerificationCode:
                hideSoftKeyboard();
                mPhoneNumber = edt_phone_number.getText().toString().trim();
                if (StringUtils.isMobileNO(mPhoneNumber)) {
                    // The signature is the MD5 of phone + millisecond timestamp + a fixed string.
                    // The same timestamp is sent as a string next to the key, so the request
                    // carries the value that was hashed.
                    long time = Calendar.getInstance().getTimeInMillis();
                    // 签名：MD5(手机号 + 时间戳 + 密钥)
                    String keyStr = mPhoneNumber + time + "SIGN_SALT_PLACEHOLDER";
                    String key = EncryptUtils.encryptMD5ToString(keyStr);
                    loginPresenter.sendVerificationCode(VERIFICATION_CODE_ACTION, mPhoneNumber, String.valueOf(time), key, "1");

                    // Message 1 starts the resend countdown at once. While it is pending, the
                    // phone watcher will not re-enable the get-code text.
                    myHandler.sendEmptyMessage(1);
                    tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_bd));
                } else showToast("请输入正确的手机号码！");
                break;
            case R.id.btn_login:
                hideSoftKeyboard();
                if (!mAgreementChecked) {
                    showToast("您尚未阅读并同意服务协议与隐私协议");
                    return;
                }
                // isPassword is toggled by passwordLogin. In password mode the second field holds
                // the password rather than an SMS code.
                if (isPassword) {
                    mLoginType = 3;
                    mPhoneNumber = edt_phone_number.getText().toString().trim();
                    String password = edt_VerificationCode.getText().toString().trim();
                    if (!StringUtils.isMobileNO(mPhoneNumber)) {
                        showToast("请输入正确的手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showToast("密码不能为空！");
                        return;
                    }
                    // For example, "abc1234" (7 characters) is rejected here. The field's
                    // LengthFilter already caps input at 16, so accepted passwords are 8 to 16
                    // characters.
                    if (password.length() < 8) {
                        showToast("密码不能少于8位！");
                        return;
                    }
                    // The third argument carries a WeChat or Alipay code and is empty for phone
                    // logins. Each login also sends this device's JPush registration ID.
                    loginPresenter.login(LOGIN_ACTION, mPhoneNumber, mVerificationCode, "", mLoginType, JPushInterface.getRegistrationID(getApplicationContext()), password);
                    showProgressDialog();
                } else {
                    mLoginType = 0;
                    mPhoneNumber = edt_phone_number.getText().toString().trim();
                    mVerificationCode = edt_VerificationCode.getText().toString().trim();
                    if (!StringUtils.isMobileNO(mPhoneNumber)) {
                        showToast("请输入正确的手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(mVerificationCode)) {
                        showToast("验证码不能为空！");
                        return;
                    }
                    // mLoginType 0 marks an SMS login, with the code in the second argument and an
                    // empty password.
                    loginPresenter.login(LOGIN_ACTION, mPhoneNumber, mVerificationCode, "", mLoginType, JPushInterface.getRegistrationID(getApplicationContext()), "");
                    showProgressDialog();
                }
                break;
            case R.id.btn_weChat_login:
                if (mAgreementChecked) {
                    mLoginType = 1;
                    // Asks the WeChat SDK for user-info authorisation. The resulting code is later
                    // read from preferences in onResume. mLoginType stays 1 so that login is
                    // tagged as WeChat.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sd";
                    api.sendReq(req);
                } else showToast("您尚未阅读并同意服务协议与隐私协议");
                break;
            case R.id.btn_ail_login:
                if (mAgreementChecked) {
                    mLoginType = 2;
                    // Fetches the Alipay auth info string. The reply arrives in onSuccess as
                    // LOGIN_AIL_ACTION and is passed to aliLogin.
                    loginPresenter.fundAuthQuery(LOGIN_AIL_ACTION);
                } else showToast("您尚未阅读并同意服务协议与隐私协议");
                break;
        }
    }

    @OnClick(R.id.tv_forgot_password)
    public void forgotPassword() {
        startActivity(new Intent(mContext, Ac_RetrievePassword.class));
    }

    @OnClick(R.id.tv_password_login)
    public void passwordLogin() {
        // Each call flips between password mode and SMS-code mode, reconfiguring the same
        // EditText. Clearing its text fires the code watcher, which greys out the login button
        // until something is typed.
        if (!isPassword) {
            isPassword = true;
            tv_forgot_password.setVisibility(View.VISIBLE);
            edt_VerificationCode.setHint("请输入密码（长度为8～16位）");
            edt_VerificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edt_VerificationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            // Both modes mask the typed characters, even though password mode uses a
            // visible-password input type.
            edt_VerificationCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edt_VerificationCode.setText("");
            password_login.setText("验证码登录");
            tv_getVerificationCode.setVisibility(View.GONE);
        } else {
            isPassword = false;
            password_login.setText("密码登录");
            edt_VerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            // SMS codes are limited to 6 digits, while passwords were allowed up to 16.
            edt_VerificationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            edt_VerificationCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edt_VerificationCode.setText("");
            // INVISIBLE keeps the forgot-password link's layout space, so the screen does not
            // shift when modes switch.
            tv_forgot_password.setVisibility(View.INVISIBLE);
            edt_VerificationCode.setHint("请输入验证码");
            tv_getVerificationCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_login;
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.login_and_register));
        mType = getIntent().getIntExtra("type", 0);
        // The presenter is created before initListener so the click and text callbacks always have
        // one to call.
        loginPresenter = new LoginPresenterImpl(this);
        // Paired with the unregister call in onDestroy; onWeChatLoginEvent only receives events
        // between the two.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid), true);
        api.registerApp(getString(R.string.wx_appid));
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value means WeChat authorisation returned a code. It is blanked right after
        // use so a later resume does not log in again.
        weChatCode = SharedPreferencesUtil.getString("com.gallelia.yclc", "weChatCode");
        Log.e("weChatCode", TextUtils.isEmpty(weChatCode) ? "empty" : "received");
        if (!TextUtils.isEmpty(weChatCode)) {
            showProgressDialog();
            // The login itself goes through myHandler message 2, which reads weChatCode.
            myHandler.sendEmptyMessage(2);
            SharedPreferencesUtil.putString("com.gallelia.yclc", "weChatCode", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatLoginEvent(MessageEvent event) {
        String message = event.getMessage();
        // Only the "weChat" message is handled; any other message is ignored.
        switch (message) {
            case "weChat":
                // Ac_BindPhone has logged the member in; end as a log-in here does.
                if (mType == 10086) {
                    startActivity(new Intent(mContext, Ac_TravelMain.class));
                } else setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public void initListener() {
        //用户协议
        user_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAgreementChecked = isChecked;
            }
        });

        //手机号码的事件
        edt_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone watcher sets the get-code state and the login button state from the
                // current field values.
                mPhoneNumber = editable.toString();
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    tv_getVerificationCode.setEnabled(false);
                    tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_bd));
                } else if (!myHandler.hasMessages(1)) {
                    tv_getVerificationCode.setEnabled(true);
                    tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.green_63));
                }
                // The login button is enabled only when the phone passes RegexUtils.isMobileSimple
                // and the code or password field is non-empty. The same test is repeated in the
                // code field's watcher.
                if (!RegexUtils.isMobileSimple(mPhoneNumber) || TextUtils.isEmpty(mVerificationCode)) {
                    btn_login.setEnabled(false);
                    btn_login.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_login.setBackgroundResource(R.drawable.shape_login_gray);
                } else {
                    btn_login.setEnabled(true);
                    btn_login.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_login.setBackgroundResource(R.drawable.shape_login_green);
                }
            }
        });
        //验证码的事件
        edt_VerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 去掉输入中的空格
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    edt_VerificationCode.setText(sb.toString());
                    // start is where the edit began, so the cursor returns to where the space was
                    // typed.
                    edt_VerificationCode.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mVerificationCode = editable.toString();
                if (!RegexUtils.isMobileSimple(mPhoneNumber) || TextUtils.isEmpty(mVerificationCode)) {
                    btn_login.setEnabled(false);
                    btn_login.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_login.setBackgroundResource(R.drawable.shape_login_gray);
                } else {
                    btn_login.setEnabled(true);
                    btn_login.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_login.setBackgroundResource(R.drawable.shape_login_green);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        switch (requestCode) {
            case VERIFICATION_CODE_ACTION:
                showToast(model.getMessage());
                break;
            case LOGIN_ACTION:
                closeProgressDialog();
                // The login reply's data is cast to MemberInfoModel. A null here is shown as a
                // data error and leaves the screen open.
                MemberInfoModel memberInfoModel = (MemberInfoModel) model.getData();
                if (memberInfoModel != null) {
                    // No phone means the account must be bound first. Ac_BindPhone receives the
                    // WeChat openId (type 1) or the Alipay user id (type 2) as loginCode. This
                    // screen stays open until the "weChat" event.
                    if (TextUtils.isEmpty(memberInfoModel.getPhone())) {
                        Intent intent = new Intent(mContext, Ac_BindPhone.class);
                        if (mLoginType == 1)
                            intent.putExtra("loginCode", memberInfoModel.getOpenId());
                        if (mLoginType == 2)
                            intent.putExtra("loginCode", authCode);

                        intent.putExtra("mLoginType", mLoginType);
                        startActivity(intent);
                    } else {
                        // Saves memberNo, phone, token, censorStatus and the whole model to the
                        // app's preference file before leaving the screen.
                        SharedPreferencesUtil.putString("com.gallelia.yclc", "memberNo", memberInfoModel.getMemberNo());
                        SharedPreferencesUtil.putString("com.gallelia.yclc", "phone", memberInfoModel.getPhone());
                        SharedPreferencesUtil.putString("com.gallelia.yclc", "token", memberInfoModel.getToken());
                        SharedPreferencesUtil.putInt("com.gallelia.yclc", "censorStatus", memberInfoModel.getStatusExamine());
                        SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", memberInfoModel);
                        if (mType == 10086) {
                            startActivity(new Intent(mContext, Ac_TravelMain.class));
                        } else setResult(RESULT_OK);
                        finish();
                    }
                } else showToast("接口返回数据错误！");
                break;
            case LOGIN_AIL_ACTION:
                // On success, the LOGIN_AIL_ACTION reply's data is the Alipay auth info string.
                aliLogin((String) model.getData());
                break;
        }
    }

    /**
     * Runs AuthTask.authV2 on a new thread because the call blocks while the Alipay flow runs. The
     * result map is handed to mHandler so it is processed on the main thread.
     */
    public void aliLogin(String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mContext);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    //支付宝授权回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Success requires resultStatus "9000" and resultCode "200". The user id
                        // becomes authCode, is used as the login code, and is later passed to
                        // Ac_BindPhone if needed.
                        authCode = authResult.getUser_id();
                        Log.e("支付宝授权信息", TextUtils.isEmpty(authCode) ? "empty" : "received");
                        loginPresenter.login(LOGIN_ACTION, "", "", authCode, mLoginType, JPushInterface.getRegistrationID(getApplicationContext()), "");
                    } else {
                        Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 获取验证码倒计时
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick shows the remaining seconds, decrements, and reposts itself after
                    // one second. Starting from 60, the text reads 60 down to 1 over 60 ticks. The
                    // next tick finds 0, resets to 60 and re-enables the resend text.
                    if (countDown > 0) {
                        tv_getVerificationCode.setText(countDown + "秒后重发");
                        tv_getVerificationCode.setEnabled(false);
                        countDown--;
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        countDown = 60;
                        removeMessages(1);
                        tv_getVerificationCode.setEnabled(true);
                        tv_getVerificationCode.setText(mContext.getResources().getString(R.string.getVerificationCode));
                        tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_c03));
                    }
                    break;
                case 2:
                    // Uses weChatCode as the third-party code, with empty phone and SMS code
                    // fields.
                    loginPresenter.login(LOGIN_ACTION, "", "", weChatCode, mLoginType, JPushInterface.getRegistrationID(getApplicationContext()), "");
                    break;
            }
        }
    };

    @Override
    public void onError(int errorCode, String message, int requestCode) {
        // Failed code requests show nothing. A failed login closes the progress dialog and shows
        // the server's message.
        switch (requestCode) {
            case VERIFICATION_CODE_ACTION:
                break;
            case LOGIN_ACTION:
                closeProgressDialog();
                showToast(message);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Ac_TravelMain and closes this screen, whatever mType is.
        startActivity(new Intent(mContext, Ac_TravelMain.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks and any pending WeChat login message so they cannot run
        // after the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
