/*
 * Collects a requested car model name and a contact number, shows a live character count for the
 * name, and sends both through the presenter's addCustom call. submit validates the inputs, and
 * onSuccess or onError handle the reply tagged CONFIRM_ORDER.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.persenter.impl.ConfirmOrderPresenterImpl;

public class Ac_CustomCarModel extends BaseActivity {

    @BindView(R.id.edt_customModelName)
    EditText edt_customModelName;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_input_size)
    TextView tv_input_size;

    String customModelName;
    String phone;
    ConfirmOrderPresenterImpl confirmOrderPresenter;
    private static final int CONFIRM_ORDER = 101;

    @Override
    public void initView() {
        initTitle("定制车型");
        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);
        edt_customModelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted; typing "  abc " shows 3/200.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    tv_input_size.setText("0/200");
                } else {
                    tv_input_size.setText(str.length() + "/200");
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        customModelName = edt_customModelName.getText().toString().trim();
        phone = edt_phone.getText().toString().trim();
        // The name is checked before the phone, so with both empty only the name prompt appears;
        // nothing is sent until both are non-empty after trimming. The phone text is not checked
        // for format here.
        if (TextUtils.isEmpty(customModelName)) {
            showToast("请输入您需要的车型");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的联系方式");
            return;
        }
        confirmOrderPresenter.addCustom(CONFIRM_ORDER, customModelName, phone);
    }

    @Override
    public void onSuccess(BaseModel responseModel, int requestType) {
        if (requestType == CONFIRM_ORDER) {
            showToast(responseModel.getMessage());
            // Any reply tagged CONFIRM_ORDER closes the screen with RESULT_OK after showing the
            // server's message.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(int errorCode, String msg, int requestCode) {
        // Errors only show the message; the screen stays open with the inputs kept, so the user
        // can submit again.
        showToast(msg);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_custom_car_model;
    }
}
