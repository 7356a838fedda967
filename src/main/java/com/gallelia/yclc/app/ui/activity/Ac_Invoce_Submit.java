/*
 * Collects invoice request details for a set of orders and sends them to the invoice presenter.
 * initView seeds the shared formData with the order numbers, amount and member number, and tags
 * the four choice views with the values their click handlers copy into invoice_type and title_tp.
 * submit checks the inputs in a fixed order, stops at the first empty one, and then fills formData
 * and starts the request. The presenter answers through onSuccess or onError, which close the
 * progress dialog that submit opened.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.InvoiceModel;
import com.gallelia.yclc.app.persenter.impl.InvocePresenterImpl;

import java.util.ArrayList;

/**
 * Description:  发票申请提交
 */
public class Ac_Invoce_Submit extends BaseActivity {
    /**
     * Request code passed to the presenter with the form and matched again in onSuccess.
     */
    public static final int TAG_INVOICE_SUBMIT = 10001;

    @BindView(R.id.tv_invoice_type1)
    TextView tv_invoice_type1;
    @BindView(R.id.tv_invoice_type2)
    TextView tv_invoice_type2;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_personage)
    TextView tv_personage;
    @BindView(R.id.tv_invoice_money)  //开票金额
            TextView tv_invoice_money;
    @BindView(R.id.et_invoice_title)
    EditText et_invoice_title;
    @BindView(R.id.et_invoice_id)
    EditText et_invoice_id;
    @BindView(R.id.et_invoice_member_name)
    EditText et_invoice_member_name;
    @BindView(R.id.et_invoice_member_phone)
    EditText et_invoice_member_phone;
    @BindView(R.id.et_invoice_member_email)
    EditText et_invoice_member_email;
    @BindView(R.id.tv_companyAddress)
    EditText tv_companyAddress;
    @BindView(R.id.tv_tel)
    EditText tv_tel;
    @BindView(R.id.edt_accountBank)
    EditText edt_accountBank;
    @BindView(R.id.edt_accountNo)
    EditText edt_accountNo;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;


    /**
     * Header category: 2 means company (tv_company's tag), 1 means personal; starting at 2 means
     * the company fields are required until the user taps tv_personage.
     */
    private int title_tp = 2;
    /**
     * Invoice type, copied from the tapped view's tag: 3 for tv_invoice_type1, 1 for
     * tv_invoice_type2; it starts at 1, the same as tv_invoice_type2.
     */
    private int invoice_type = 1;
    private String price;
    private ArrayList<String> orderNos;
    /**
     * Created once for the activity and filled bit by bit, so values set on an earlier submit stay
     * on it.
     */
    private InvoiceModel formData = new InvoiceModel();
    InvocePresenterImpl invocePresenter;

    @Override
    public void initView() {
        initTitle("开票");
        invocePresenter = new InvocePresenterImpl(this);
        // Both extras come from the launching Intent; the same price string is sent as the payable
        // amount and shown in tv_invoice_money.
        price = getIntent().getStringExtra("price");
        orderNos = getIntent().getStringArrayListExtra("orderNos");
        formData.setOrderNos(orderNos);
        formData.setPayableAmount(price);
        formData.setMemberNo(SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo"));
        // These tags must be set before any tap, because invoice_type and riseType unbox them with
        // an (int) cast.
        tv_invoice_type1.setTag(3);
        tv_invoice_type2.setTag(1);
        tv_company.setTag(2);
        tv_personage.setTag(1);
        tv_invoice_money.setText(price);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_invoice_submit;
    }


    @OnClick(R.id.bt_submit)
    public void submit(){
        String invoiceTitle = et_invoice_title.getText().toString();
        if (TextUtils.isEmpty(invoiceTitle)){
            showToast("请输入发票抬头");
            return;
        }

        String taxpayerNo = et_invoice_id.getText().toString();
        if (TextUtils.isEmpty(taxpayerNo)){
            showToast("请输入纳税人识别码");
            return;
        }

        // Only a company header requires the address, phone, bank and account fields, and only
        // then are they copied into formData.
        if (title_tp == 2){ //单位.
            String companyAddress = tv_companyAddress.getText().toString();
            if (TextUtils.isEmpty(companyAddress)){
                showToast("请输入公司地址");
                return;
            }

            String tel = tv_tel.getText().toString();
            if (TextUtils.isEmpty(tel)){
                showToast("请输入公司联系方式");
                return;
            }

            String accountBank = edt_accountBank.getText().toString();
            if (TextUtils.isEmpty(accountBank)){
                showToast("请输入公司开户银行名称");
                return;
            }

            String accountNo = edt_accountNo.getText().toString();
            if (TextUtils.isEmpty(accountNo)){
                showToast("请输入公司开户银行账号");
                return;
            }

            formData.setCompanyAddress(companyAddress);
            formData.setTel(tel);
            formData.setAccountBank(accountBank);
            formData.setAccountNo(accountNo);
        }

        String name = et_invoice_member_name.getText().toString();
        if (TextUtils.isEmpty(name)){
            showToast("请输入收件人姓名");
            return;
        }

        String phone = et_invoice_member_phone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast("请输入联系手机");
            return;
        }

        // This one field holds an email or a postal address, depending on the label and hint set
        // by invoice_type.
        String emailAddress = et_invoice_member_email.getText().toString();
        if (TextUtils.isEmpty(emailAddress)){
            showToast("请输入邮箱");
            return;
        }
        // The invoice type is sent as a String while the header category is sent as an int.
        formData.setInvoiceType(String.valueOf(invoice_type));
        formData.setHeaderCategories(title_tp);
        formData.setInvoiceTitle(invoiceTitle);
        formData.setTaxpayerNo(taxpayerNo);
        formData.setName(name);
        formData.setPhone(phone);
        formData.setEmailAddress(emailAddress);
        invocePresenter.submit(TAG_INVOICE_SUBMIT,formData);
        // The dialog stays up until onSuccess or onError closes it.
        showProgressDialog();

    }

    @OnClick({R.id.tv_invoice_type1,R.id.tv_invoice_type2})
    public void invoice_type(View v){
        // For example, tapping tv_invoice_type1 gives 3, so the label reads 邮箱地址 and the hint asks
        // for an email; tapping tv_invoice_type2 gives 1 and a postal address.
        invoice_type = (int) v.getTag();
        tv_address_name.setText(invoice_type==3?"邮箱地址":"邮寄地址");
        et_invoice_member_email.setHint(invoice_type==3?"请输入有效邮箱地址":"请输入邮寄地址");
        // Both options are reset to the plain style before the tapped one is highlighted, so only
        // one looks selected.
        tv_invoice_type1.setBackgroundResource(R.drawable.shape_rect_line_ab);
        tv_invoice_type2.setBackgroundResource(R.drawable.shape_rect_line_ab);
        tv_invoice_type1.setTextColor(0xffababad);
        tv_invoice_type2.setTextColor(0xffababad);
        ((TextView)v).setTextColor(0xff63bc3d);
        v.setBackgroundResource(R.drawable.shape_rect_green_ff63);
    }

    @OnClick({R.id.tv_company,R.id.tv_personage})
    public void riseType(View v){
        // Tapping tv_company gives 2, which turns on the company field checks in submit;
        // tv_personage gives 1.
        title_tp = (int) v.getTag();
        tv_company.setBackgroundResource(R.drawable.shape_rect_line_ab);
        tv_personage.setBackgroundResource(R.drawable.shape_rect_line_ab);
        tv_company.setTextColor(0xffababad);
        tv_personage.setTextColor(0xffababad);
        ((TextView)v).setTextColor(0xff63bc3d);
        v.setBackgroundResource(R.drawable.shape_rect_green_ff63);
    }

    @Override
    public void onSuccess(BaseModel model, int requestType) {
        closeProgressDialog();
        // Only the submit request is handled; any other request type just closes the dialog.
        switch (requestType){
            case TAG_INVOICE_SUBMIT:
                showToast("申请成功");
                // The caller receives RESULT_OK, and the activity closes only after a successful
                // submit.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onError(int statusCode, String errMsg, int requestType) {
        // The base class handles the error first; this only adds closing the dialog opened in
        // submit.
        super.onError(statusCode, errMsg, requestType);
        closeProgressDialog();
    }
}
