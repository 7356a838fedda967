/*
 * Shows the return or change record of one order, chosen by the "type" intent extra. Type 2 labels
 * the screen for a return; type 3 labels it for a change and also hides the deposit block.
 * initView sets the labels and the image grid, then asks the presenter for data under tag 10001,
 * passing the order number and type minus one. onSuccess fills the reason, photos and settlement
 * fields from the NewReturnCarInfoBean. The photo list field is shared with the grid adapter, so
 * updates change that list in place and then notify the adapter.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.GridImgAdapter;
import com.gallelia.yclc.app.model.NewReturnCarInfoBean;
import com.gallelia.yclc.app.persenter.impl.ReturnCarInfoImpl;
import com.gallelia.yclc.app.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还车信息
 */
public class ReturnCarInfoActivity extends BaseActivity {

    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_orderstate)
    TextView tvOrderstate;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_changetype)
    TextView tvChangetype;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_changetime)
    TextView tvChangetime;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_changereason)
    TextView tvChangereason;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.tv_all_refund)
    TextView tvAllRefund;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.et_deposit_refund)
    EditText etDepositRefund;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
    @BindView(R.id.et_fix)
    EditText etFix;
    @BindView(R.id.et_illegal)
    EditText etIllegal;
    @BindView(R.id.et_insurance)
    EditText etInsurance;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.et_debt)
    EditText etDebt;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_settle)
    LinearLayout llSettle;
    @BindView(R.id.ll_deposit)
    LinearLayout ll_deposit;

    private String orderno;
    /**
     * Read with a default of -1; with that value no title or labels are set, and the deposit block
     * stays visible.
     */
    private int type;
    private ReturnCarInfoImpl presenter;
    /**
     * The same list instance is given to GridImgAdapter, so replacing the reference instead of its
     * contents would leave the grid showing the old list.
     */
    List<String> serviceImgBeans = new ArrayList<>();
    GridImgAdapter moreImgAdapter;


    @Override
    public void initView() {
        presenter = new ReturnCarInfoImpl(this);

        orderno = getIntent().getStringExtra("orderno");
        type = getIntent().getIntExtra("type", -1);

        if (2 == type) {
            initTitle("还车信息");
            tv0.setText("还车信息");
            tv1.setText("还车类型：");
            tv2.setText("还车时间：");
            tv3.setText("还车原因：");

        } else if (3 == type) {
            initTitle("换车信息");
            tv0.setText("换车信息");
            tv1.setText("换车类型：");
            tv2.setText("换车时间：");
            tv3.setText("换车原因：");

        }

        // Only type 3 hides the deposit section; every other value, including 2 and the default
        // -1, shows it.
        if (3 == type) {
            ll_deposit.setVisibility(View.GONE);
        } else {
            ll_deposit.setVisibility(View.VISIBLE);
        }
        // The photo grid shows three images per row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        moreImgAdapter = new GridImgAdapter(R.layout.item_service_img, serviceImgBeans, this);
        rvPic.setAdapter(moreImgAdapter);

        // The presenter receives type minus one as text, so type 2 sends "1" and type 3 sends "2".
        presenter.getData(10001, orderno, String.valueOf(type - 1));

    }

    @Override
    public void onSuccess(BaseModel model, int tag) {
        if (tag == 10001) {
            NewReturnCarInfoBean data = (NewReturnCarInfoBean) model.getData();
            // returnCategory values 1 to 4 map to fixed labels, and any other value shows "--".
            tvChangetype.setText(1 == data.returnCategory ? "租赁到期" :
                    2 == data.returnCategory ? "提前还车" :
                            3 == data.returnCategory ? "换同类型车" :
                                    4 == data.returnCategory ? "换其他类型车" : "--");
            tvChangetime.setText(!TextUtils.isEmpty(data.returnTime) ? data.returnTime : "--");
            tvChangereason.setText(!TextUtils.isEmpty(data.returnRemark) ? data.returnRemark : "--");
            // A null or empty photo list leaves the grid as it is instead of clearing it.
            if (data.returnUrlList != null && !data.returnUrlList.isEmpty()) {
                serviceImgBeans.clear();
                serviceImgBeans.addAll(data.returnUrlList);
                moreImgAdapter.notifyDataSetChanged();
            }
            // refundStatus 1, 2 and 5 hide the settlement block, 3 and 4 show it, and any other
            // value keeps its current visibility.
            if (1 == data.refundStatus) {
                llSettle.setVisibility(View.GONE);
            } else if (2 == data.refundStatus || 5 == data.refundStatus) {
                llSettle.setVisibility(View.GONE);
            } else if (3 == data.refundStatus) {
                llSettle.setVisibility(View.VISIBLE);
            } else if (4 == data.refundStatus) {
                llSettle.setVisibility(View.VISIBLE);
            }

            tvAllRefund.setText("总计:" + data.totalRefundableAmount + "元");
            etDeposit.setText(String.valueOf(data.deposit));
            etDepositRefund.setText(String.valueOf(data.rentRenturn));
            tvAllPay.setText("总计:" + data.totalAmountPayable + "元");
            etFix.setText(String.valueOf(data.returnAmountActual));
            etIllegal.setText(String.valueOf(data.illegalAmount));
            etInsurance.setText(String.valueOf(data.dangerAmount));
            etBalance.setText(String.valueOf(data.deductionAmount));
            etDebt.setText(String.valueOf(data.rentArrears));
            etOther.setText(String.valueOf(data.arrearsAmount));
            etRemark.setText(!TextUtils.isEmpty(data.refundNote) ? data.refundNote : "--");

            // The sign of refundAmount chooses the wording, with zero counting as a refund. The
            // number is rounded to two places by CalculateUtils.round and shown without its sign,
            // so -30 appears as 30 under the payable wording.
            if (data.refundAmount >= 0) {
                tvSelect.setText("结算金额:应退" + Math.abs(CalculateUtils.round(data.refundAmount, 2)) + "元");
            } else {
                tvSelect.setText("结算金额:应付" + Math.abs(CalculateUtils.round(data.refundAmount, 2)) + "元");
            }


        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_returncarinfo;
    }
}
