/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * and submits the code for checking. Requesting a code sends the phone number with a timestamp and
 * an MD5 digest, and starts a 60-step Handler countdown that keeps the request label disabled. Two
 * text watchers enable the request label and the next button as the fields change. When the code
 * check succeeds, the activity opens Ac_SetNewPassword and finishes once that screen returns
 * RESULT_OK.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.persenter.impl.LoginPresenterImpl;
import com.gallelia.yclc.app.utils.StringUtils;

import java.util.Calendar;

public class Ac_RetrievePassword extends BaseActivity {

    /**
     * Action ids that tell the presenter's callbacks which request answered.
     */
    private static final int VERIFICATION_CODE_ACTION = 100001;
    private static final int CODE_ACTION = 100002;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_retrieve_password;
    }

    @BindView(R.id.edt_phone_number)
    EditText edt_phone_number;
    @BindView(R.id.edt_VerificationCode)
    EditText edt_VerificationCode;
    @BindView(R.id.tv_getVerificationCode)
    TextView tv_getVerificationCode;
    @BindView(R.id.btn_next)
    Button btn_next;

    LoginPresenterImpl loginPresenter;

    String mPhoneNumber;

    String mVerificationCode;
    String authCode;
    String weChatCode;


    @Override
    public void initView() {
        initTitle("找回密码");
        // A type of 1 fills in the stored phone number and locks the field; if none is stored, the
        // field stays editable.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mPhoneNumber = SharedPreferencesUtil.getString("com.gallelia.yclc", "phone");
            if (!TextUtils.isEmpty(mPhoneNumber)) {
                edt_phone_number.setText(mPhoneNumber);
                edt_phone_number.setEnabled(false);
                tv_getVerificationCode.setEnabled(true);
                tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.green_63));

            }

        }
        loginPresenter = new LoginPresenterImpl(this);
        initListener();
    }

    /**
     * Seconds left on the resend countdown; the Handler counts it down from 60 and resets it to 60
     * when it reaches 0.
     */
    int countDown = 60;
    int type;


    @OnClick(R.id.btn_next)
    public void next() {
        mPhoneNumber = edt_phone_number.getText().toString().trim();
        mVerificationCode = edt_VerificationCode.getText().toString().trim();
        // Checked again here because the button's enabled state comes from the watchers, which use
        // a different phone check.
        if (!StringUtils.isMobileNO(mPhoneNumber)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        if (TextUtils.isEmpty(mVerificationCode)) {
            showToast("验证码不能为空！");
            return;
        }
        // Success reaches onSuccess with VERIFICATION_CODE_ACTION, which carries the phone number
        // and code to the next screen.
        loginPresenter.updatePass(VERIFICATION_CODE_ACTION, mPhoneNumber, "",mVerificationCode,"1");

    }

    @OnClick(R.id.tv_getVerificationCode)
    public void verificationCode() {
        mPhoneNumber = edt_phone_number.getText().toString().trim();
        if (StringUtils.isMobileNO(mPhoneNumber)) {
            long timeStamp = Calendar.getInstance().getTimeInMillis();
            // The digest covers the phone number, the timestamp in milliseconds and a fixed salt;
            // the same timestamp is also sent as a separate argument.
            String encryptValue = mPhoneNumber + timeStamp + "YOUR_SIGN_SALT";
            encryptValue = EncryptUtils.encryptMD5ToString(encryptValue);
            loginPresenter.sendVerificationCode(CODE_ACTION, mPhoneNumber, String.valueOf(timeStamp), encryptValue,"1");
            // Starts the countdown; the label is disabled on the first tick, not here.
            myHandler.sendEmptyMessage(1);
            tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_bd));
        } else {
            showToast("请输入正确的手机号码！");
        }
    }


    public void initListener() {
        edt_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The request label is enabled only for a valid-looking number with no countdown
                // pending. During a countdown the next tick is queued as message 1, so editing the
                // number cannot re-enable the label early.
                mPhoneNumber = s.toString();
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    tv_getVerificationCode.setEnabled(false);
                    tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_bd));
                } else if (!myHandler.hasMessages(1)) {
                    tv_getVerificationCode.setEnabled(true);
                    tv_getVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.green_63));
                }
                // The next button needs both a valid-looking phone number and a non-empty code;
                // mVerificationCode is null until the code field first changes, which counts as
                // empty.
                if (!RegexUtils.isMobileSimple(mPhoneNumber) || TextUtils.isEmpty(mVerificationCode)) {
                    btn_next.setEnabled(false);
                    btn_next.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_next.setBackgroundResource(R.drawable.shape_login_gray);
                } else {
                    btn_next.setEnabled(true);
                    btn_next.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_next.setBackgroundResource(R.drawable.shape_login_green);
                }
            }
        });
        edt_VerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as in the phone watcher, repeated here because either field can be the
                // last one edited.
                mVerificationCode = s.toString();

                if (!RegexUtils.isMobileSimple(mPhoneNumber) || TextUtils.isEmpty(mVerificationCode)) {
                    btn_next.setEnabled(false);
                    btn_next.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_next.setBackgroundResource(R.drawable.shape_login_gray);
                } else {
                    btn_next.setEnabled(true);
                    btn_next.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_next.setBackgroundResource(R.drawable.shape_login_green);
                }
            }
        });

    }

    /**
     * Drives the resend countdown: each message 1 shows the remaining seconds, disables the label
     * and queues the next tick one second later. Starting at 60, the label reads 60 at the tap and
     * 1 after 59 seconds. At the 60-second tick countdown is 0, so it is reset to 60 and the label
     * is re-enabled with its default text.
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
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
            }
        }
    };


    @Override
    public void onSuccess(BaseModel model, int action) {
        switch (action) {

            case CODE_ACTION:
                showToast("验证码发送成功请稍后！");
                break;
            case VERIFICATION_CODE_ACTION:
                // Passes the number and code checked here so the next screen can finish the reset;
                // its result comes back under 10010.
                Intent intent = new Intent(mContext, Ac_SetNewPassword.class);
                intent.putExtra("phone",mPhoneNumber);
                intent.putExtra("veCode",mVerificationCode);
                startActivityForResult(intent,10010);
                break;
        }
    }

    @Override
    public void onError(int code, String msg, int action) {
        // Both actions show the returned message; a failed send does not stop the countdown.
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this step too once the new-password screen reports success, so the user returns
        // past both screens.
        if (requestCode==10010 && resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the Handler stops updating views after the activity is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }
}
