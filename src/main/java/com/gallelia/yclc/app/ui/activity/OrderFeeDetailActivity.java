/*
 * Shows an order's fee breakdown from a NewOrderDetailBean passed in the launching intent under
 * "data". initView fills the header text views and feeds the bean's discountList to a vertical
 * RecyclerView. Tapping a row stores that Discount in the discount field and asks the presenter
 * for its fee detail under tag 10001. onSuccess then hands the returned FeeDetailBean, together
 * with the stored Discount, to a dialog; the stored field is what ties each response back to the
 * row that was tapped.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.FeeDetailAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.FeeDetailBean;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.persenter.impl.OrderFeeDetailImpl;
import com.gallelia.yclc.app.utils.DataUtils;

public class OrderFeeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_membername)
    TextView tvMembername;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_tenancy)
    TextView tvTenancy;
    @BindView(R.id.tv_taketime)
    TextView tvTaketime;
    @BindView(R.id.tv_rentduration)
    TextView tvRentduration;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_payday)
    TextView tvPayday;
    @BindView(R.id.tv_fee_detail)
    TextView tvFeeDetail;
    @BindView(R.id.rv_fee)
    RecyclerView rvFee;
    private NewOrderDetailBean model;
    private FeeDetailAdapter feeAdapter;
    private OrderFeeDetailImpl presenter;
    /**
     * Set in onClick before each request and read in onSuccess, so it holds whichever row was
     * tapped most recently when a response arrives.
     */
    private NewOrderDetailBean.Discount discount;

    @Override
    public void initView() {
        model = (NewOrderDetailBean) getIntent().getSerializableExtra("data");
        initTitle("订单费用明细");
        presenter = new OrderFeeDetailImpl(this);

        // Without the "data" extra, every view keeps its layout text and no adapter is attached.
        if (model != null) {
            // Null or empty strings display as "--", while numeric fields such as tenancyTerm,
            // paymentDay and totalCost are appended as they are.
            tvOrderno.setText(!TextUtils.isEmpty(model.longOrderNo) ? model.longOrderNo : "--");
            tvMembername.setText(!TextUtils.isEmpty(model.memberName) ? model.memberName : "--");
            tvTel.setText(!TextUtils.isEmpty(model.memberPhone) ? model.memberPhone : "--");
            tvTenancy.setText(model.tenancyTerm + "期");
            tvTaketime.setText(!TextUtils.isEmpty(model.startTime) ? model.startTime : "--");
            tvRentduration
                    .setText((!TextUtils.isEmpty(model.startTime) ? model.startTime : "--") + "至" + (!TextUtils.isEmpty(model.endTime) ? model.endTime : "--"));
            tvPaytype.setText(!TextUtils.isEmpty(model.paymentMethod) ? model.paymentMethod : "--");
            tvPayday.setText("每月" + model.paymentDay + "号");
            tvFeeDetail.setText("已支付总金额：¥" + model.totalCost);

            feeAdapter = new FeeDetailAdapter(this, model.discountList, R.layout.item_fee_detail, onItemClick);
            rvFee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvFee.addItemDecoration(new RecyclerView.ItemDecoration() {
            });
            rvFee.setAdapter(feeAdapter);
            feeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A method reference that adapts onClick to the adapter's click listener; the adapter receives
     * it when it is constructed.
     */
    CustomOnItemClick onItemClick = this::onClick;

    private void onClick(View v, int position) {
        discount = model.discountList.get(position);
        // The tag 10001 must match the check in onSuccess, and the tapped Discount is also passed
        // to the presenter.
        presenter.getDetail(10001, discount.BILL_ID,discount.termsNo,discount);
    }

    @Override
    public void onSuccess(BaseModel baseModel, int tag) {
        // Only the fee-detail response is handled, and a null payload shows no dialog.
        if (tag == 10001) {
            FeeDetailBean data = (FeeDetailBean) baseModel.getData();
            if (data != null) {
                DataUtils.showFeeDetailDialog(this, data, discount);
            }
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_orderfeedetail;
    }
}
