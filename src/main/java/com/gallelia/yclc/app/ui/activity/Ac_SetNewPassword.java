/*
 * Lets the user choose a new login password and submits it through the login presenter. initView
 * reads the phone number from the launching intent and installs text watchers on both fields. The
 * watchers strip spaces, copy each field's text into password and password_a, and enable the
 * confirm button only while both are non-empty. confirm checks length and equality before calling
 * updatePass, and onSuccess returns RESULT_OK to the caller once the reply for that request code
 * arrives. The two eye icons toggle masking for their own field independently.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.persenter.impl.LoginPresenterImpl;

/**
 * 设置登录密码
 */
public class Ac_SetNewPassword extends BaseActivity {

    /**
     * Request code passed to updatePass and matched in onSuccess to tell this call's reply apart.
     */
    private static final int UPDATE_PASSWORD_ACTION = 10001;//忘记密码
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_password_a)
    EditText edt_password_a;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.img_password)
    ImageView img_password;
    @BindView(R.id.img_password_a)
    ImageView img_password_a;

    /**
     * Both start false, so the first tap on an eye icon reveals its field.
     */
    boolean canSee;
    boolean canSeeA;

    String phone;           //手机号
    String veCode;          //验证码
    /**
     * Filled only by the text watchers, so they hold the current field text with spaces already
     * removed.
     */
    String password;        //密码
    String password_a;      //密码

    LoginPresenterImpl loginPresenter;

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        hideSoftKeyboard();
        // Each field is checked on its own, and either being short shows the same message; for
        // example "abcdefg" (7 characters) stops here even if both entries match.
        if (password.length() < 8) {
            showToast("密码不能少于8位！");
            return;
        }

        if (password_a.length() < 8) {
            showToast("密码不能少于8位！");
            return;
        }

        // Reached only when both are at least 8 characters, and equal length alone is not enough:
        // "abcdefgh" and "abcdefgi" fail here.
        if (!password.equals(password_a)) {
            showToast("两次密码输入不一致！");
            return;
        }

        // The phone number comes from the intent, not from a field on this screen.
        loginPresenter.updatePass(UPDATE_PASSWORD_ACTION, phone, password, "", "2");
    }

    @Override
    public void initView() {
        initTitle("设置密码");

        phone = getIntent().getStringExtra("phone");
        veCode = getIntent().getStringExtra("veCode");

        loginPresenter = new LoginPresenterImpl(this);

        initListener();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_set_new_password;
    }

    @OnClick(R.id.img_password)
    public void imgPassword() {
        if (!canSee) {
            img_password.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.password_yes));
            // HideReturnsTransformationMethod shows the typed characters;
            // PasswordTransformationMethod masks them again.
            edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            canSee = true;
        } else {
            img_password.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.password_no));
            edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            canSee = false;
        }
    }

    @OnClick(R.id.img_password_a)
    public void imgPasswordA() {
        if (!canSeeA) {
            edt_password_a.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img_password_a.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.password_yes));
            canSeeA = true;
        } else {
            edt_password_a.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img_password_a.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.password_no));
            canSeeA = false;
        }
    }

    /**
     * 监听事件
     */
    public void initListener() {
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on it and joining the pieces, so "ab c d"
                // becomes "abcd".
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    // setText fires this watcher again, but the new text has no spaces, so the
                    // nested call changes nothing.
                    edt_password.setText(sb.toString());
                    // The text outside the edited range has no spaces, so the cleaned text is at
                    // least start characters long and the cursor lands where the edit began.
                    edt_password.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = edt_password.getText().toString();
                // The other field's value is whatever its own watcher last stored, so the button
                // is enabled only after both fields have had text entered.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password_a)) {
                    btn_confirm.setEnabled(true);
                    btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_confirm.setBackgroundResource(R.drawable.shape_login_green);
                } else {
                    btn_confirm.setEnabled(false);
                    btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_confirm.setBackgroundResource(R.drawable.shape_login_gray);
                }
            }
        });

        edt_password_a.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    edt_password_a.setText(sb.toString());
                    edt_password_a.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password_a = edt_password_a.getText().toString();
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password_a)) {
                    btn_confirm.setEnabled(true);
                    btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btn_confirm.setBackgroundResource(R.drawable.shape_login_green);
                } else {
                    btn_confirm.setEnabled(false);
                    btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
                    btn_confirm.setBackgroundResource(R.drawable.shape_login_gray);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseModel baseModel, int what) {
        // Other request codes are ignored. For this one, the server message is shown and the
        // caller receives RESULT_OK before this screen closes.
        if (what == UPDATE_PASSWORD_ACTION) {
            showToast(baseModel.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(int errorCode, String msg, int what) {
        // Every failure just shows the message and keeps the screen open for another try.
        showToast(msg);
    }
}
