/*
 * Flow runs from initView to submit to one callback. initView fills three read-only labels from
 * the order model in the intent. submit validates the contact fields, writes them into that same
 * model and posts it as JSON through the presenter. onSuccess or onError then handles the reply. A
 * progress dialog is shown just before the request, and both callbacks close it.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.RentalCarOrderModel;
import com.gallelia.yclc.app.persenter.impl.ConfirmOrderPresenterImpl;
import com.gallelia.yclc.app.utils.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Long-rental consultation: shows the model, city and term of the orderBean its caller passes, takes
 * the contact's name, phone and company, and sends the whole order to setRentalCarOrder.
 */
public class Ac_LongRentalConsult extends BaseActivity {

    /**
     * Tags the request passed to the presenter and is checked in onSuccess, so only the reply to
     * this order submission closes the screen.
     */
    private static final int RENTAL_CAR_ORDER = 101;

    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.edt_contacts)
    EditText edt_contacts;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_company)
    EditText edt_company;

    /**
     * Set once in initView from the intent and changed in place by submit, so a retried submit
     * overwrites the contact fields written by the previous attempt.
     */
    RentalCarOrderModel orderBean;
    ConfirmOrderPresenterImpl confirmOrderPresenter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_long_rental_consult;
    }

    @Override
    public void initView() {
        initTitle("长租咨询");
        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);
        // Precondition: the caller must put a RentalCarOrderModel under the key orderBean, because
        // the lines below read its fields directly.
        orderBean = (RentalCarOrderModel) getIntent().getSerializableExtra("orderBean");
        tv_model.setText(orderBean.modelName);
        // The park name is appended after two spaces only when it is present. For example, city A
        // with park P shows "A  P", and with no park it shows just "A".
        tv_city.setText(orderBean.startParkName == null ? orderBean.cityName : orderBean.cityName + "  " + orderBean.startParkName);
        tv_time.setText(orderBean.startTime + " 至 " + orderBean.endTime + "（" + orderBean.intentionLease + "个月）");
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        String contacts = edt_contacts.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();
        // Validation stops at the first bad field and shows a toast. The company field is never
        // checked and is sent even when empty.
        if (TextUtils.isEmpty(contacts)) {
            showToast("请输入联系人");
            return;
        }
        // The phone is the trimmed input, so surrounding spaces do not affect what
        // StringUtils.isMobileNO receives.
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        orderBean.contacts = contacts;
        orderBean.contactsPhone = phone;
        orderBean.companyName = edt_company.getText().toString().trim();
        // The member number is read from the shared-preferences file named com.gallelia.yclc at
        // submit time, not when the screen opens.
        orderBean.memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        showProgressDialog();
        // The whole model is serialized with Gson, so every field on orderBean, including those
        // filled by the caller, goes into the request body.
        confirmOrderPresenter.setRentalCarOrder(RENTAL_CAR_ORDER,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(orderBean)));
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        closeProgressDialog();
        // The dialog is closed for any request code, but the toast and finish() happen only for
        // this screen's order request.
        if (requestCode == RENTAL_CAR_ORDER) {
            showToast(model.getMessage());
            finish();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, int requestCode) {
        closeProgressDialog();
        super.onError(errorCode, errorMessage, requestCode);
    }
}
