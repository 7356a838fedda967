/*
 * Shows one order's details. It reads an order number from the launching intent and asks the
 * presenter for the order under request code 10001 each time the screen resumes. When the reply
 * reaches onSuccess, it fills the labels, a fee list and a contract image grid. The last reply is
 * kept in model, which the click handler reads to open the price, fee, return and change screens
 * or to dial the salesperson. Until a first reply arrives, every click does nothing. The fee and
 * image lists are cleared and refilled in place, then their adapters are notified.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.GridImgAdapter;
import com.gallelia.yclc.app.adapter.OrderDetailFeeAdapter;
import com.gallelia.yclc.app.model.CarModelListBean;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.persenter.impl.NewOrderDetailImpl;
import com.gallelia.yclc.app.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/*
  新订单详情
 */
public class NewOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_orderstate)
    TextView tvOrderstate;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_rent_type)
    TextView tvRentType;
    @BindView(R.id.tv_membername)
    TextView tvMembername;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_shop)
    TextView tvShop;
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
    @BindView(R.id.tv_cardetail)
    TextView tvCardetail;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_more_price)
    TextView tvMorePrice;
    @BindView(R.id.tv_fee_detail)
    TextView tvFeeDetail;
    @BindView(R.id.rv_fee)
    RecyclerView rvFee;
    @BindView(R.id.tv_contractno)
    TextView tvContractno;
    @BindView(R.id.tv_contract_starttime)
    TextView tvContractStarttime;
    @BindView(R.id.tv_contract_endtime)
    TextView tvContractEndtime;
    @BindView(R.id.tv_contract_remark)
    TextView tvContractRemark;
    @BindView(R.id.tv_contract_pic)
    TextView tvContractPic;
    @BindView(R.id.rv_contract_pic)
    RecyclerView rvContractPic;
    @BindView(R.id.tv_sales_name)
    TextView tvSalesName;
    @BindView(R.id.tv_sales_tel)
    TextView tvSalesTel;
    @BindView(R.id.tv_sales_company)
    TextView tvSalesCompany;
    @BindView(R.id.rv_bottom_btn)
    RecyclerView rvBottomBtn;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_return_type)
    TextView tvReturnType;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.tv_change_type)
    TextView tvChangeType;
    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.tv_change_reason)
    TextView tvChangeReason;
    @BindView(R.id.tv_carno)
    TextView tv_carno;
    @BindView(R.id.tv_vinno)
    TextView tv_vinno;
    @BindView(R.id.ll_change)
    LinearLayout llChange;

    /**
     * Created in initView and used in onResume, so this relies on initView having run before the
     * first resume.
     */
    private NewOrderDetailImpl presenter;
    /**
     * Taken from the launching intent's "orderno" extra and null if that extra is absent; it is
     * passed unchanged to the detail request and to ReturnCarInfoActivity.
     */
    private String orderno;
    /**
     * Drives the contract image grid from serviceImgBeans.
     */
    GridImgAdapter moreImgAdapter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_neworderdetail;
    }

    /**
     * List of contract image URLs that moreImgAdapter received in initView; onSuccess refills it
     * in place before notifying the adapter.
     */
    List<String> serviceImgBeans = new ArrayList<>();
    /**
     * List of fee rows that feeAdapter received in initView; like the image list, it is refilled
     * in place rather than replaced.
     */
    List<NewOrderDetailBean.OrderChargingItemsList> feeList = new ArrayList<>();
    private OrderDetailFeeAdapter feeAdapter;
    /**
     * The last non-null detail from request 10001. It stays null until one arrives, and each click
     * branch checks it before use.
     */
    private NewOrderDetailBean model;

    @Override
    public void initView() {
        orderno = getIntent().getStringExtra("orderno");

        initTitle("订单详情");
        presenter = new NewOrderDetailImpl(this);

        // Three columns, so seven contract images fill three rows, with one image in the last row.
        rvContractPic.setLayoutManager(new GridLayoutManager(this,3));
        moreImgAdapter = new GridImgAdapter(R.layout.item_service_img,serviceImgBeans,this);
        rvContractPic.setAdapter(moreImgAdapter);

        feeAdapter = new OrderDetailFeeAdapter(this,feeList,R.layout.item_addorder_fee);
        rvFee.setLayoutManager(new LinearLayoutManager(this));
        // This anonymous decoration overrides nothing, so it adds no offsets and draws nothing.
        rvFee.addItemDecoration(new RecyclerView.ItemDecoration(){});
        rvFee.setAdapter(feeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, so coming back from the screens started in
        // OnClick reloads it. The code 10001 is the one matched in onSuccess.
        presenter.getDetail(10001,orderno);
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        // Only request code 10001 is handled; any other code leaves the screen unchanged.
        switch (requestCode){
            case 10001:
                NewOrderDetailBean data = (NewOrderDetailBean) baseModel.getData();
                // A null payload leaves every view and model as they were.
                if(data!=null){
                    model = data;
                    // Statuses 1 to 8 map to fixed labels; any other value, such as 0 or 9, shows
                    // "--".
                    tvOrderstate.setText(1 == data.longOrderStatus ? "预约订单":
                            2 == data.longOrderStatus ? "提单中":
                                    3 == data.longOrderStatus ? "用车中":
                                            4 == data.longOrderStatus ? "换车审核中":
                                                    5 == data.longOrderStatus ? "还车审核中":
                                                            6 == data.longOrderStatus ? "已取消":
                                                                    7 == data.longOrderStatus ? "备用车使用中":
                                                                            8 == data.longOrderStatus ? "已完成":"--");

                    // Each text field falls back to "--", because TextUtils.isEmpty treats null
                    // and "" the same way.
                    tvOrderno.setText(!TextUtils.isEmpty(data.longOrderNo)?data.longOrderNo:"--");
                    tvRentType.setText(!TextUtils.isEmpty(data.leaseType)?data.leaseType:"--");

                    tvMembername.setText(!TextUtils.isEmpty(data.memberName)?data.memberName:"--");
                    tvTel.setText(!TextUtils.isEmpty(data.memberPhone)?data.memberPhone:"--");
                    tvAddress.setText(!TextUtils.isEmpty(data.memberAddress)?data.memberAddress:"--");
                    tvCity.setText(!TextUtils.isEmpty(data.cityName)?data.cityName:"--");
                    tvShop.setText(!TextUtils.isEmpty(data.storeName)?data.storeName:"--");
                    // Numbers are joined with no fallback, so a tenancyTerm of 12 shows "12期".
                    tvTenancy.setText( data.tenancyTerm+"期");
                    tvTaketime.setText( !TextUtils.isEmpty(data.startTime)?data.startTime:"--");
                    // Start and end fall back separately, so a start of S with an empty end shows
                    // "S至--".
                    tvRentduration.setText( (!TextUtils.isEmpty(data.startTime)?data.startTime:"--")+"至"+
                            (!TextUtils.isEmpty(data.endTime)?data.endTime:"--"));
                    tvPaytype.setText( !TextUtils.isEmpty(data.paymentMethod)?data.paymentMethod:"--");
                    // A paymentDay of 15 shows "每月15号".
                    tvPayday.setText( "每月" + data.paymentDay+"号");

                    tvCarmodel.setText(!TextUtils.isEmpty(data.modelName)?data.modelName:"--");
                    tvBrand.setText(!TextUtils.isEmpty(data.carInfo)?data.carInfo:"--");
                    // A deposit of 5000 and a rent of 3000 give " 保证金:¥5000/ 车 月租:¥3000/车/月".
                    tvDeposit.setText(" 保证金:¥" + data.deposit+"/ 车 月租:¥" + data.rent+"/车/月");
                    tv_carno.setText(!TextUtils.isEmpty(data.carNo)?data.carNo:"--");
                    tv_vinno.setText(!TextUtils.isEmpty(data.vinNo)?data.vinNo:"--");
                    // The day count reaches the adapter before the fee rows are refreshed below.
                    feeAdapter.setDayNum(data.dayNum);
                    // A null or empty fee list leaves whatever rows were already shown.
                    if(data.orderChargingItemsList!=null && !data.orderChargingItemsList.isEmpty()){
                        feeList.clear();
                        feeList.addAll(data.orderChargingItemsList);
                        feeAdapter.notifyDataSetChanged();
                    }

                    tvContractno.setText(!TextUtils.isEmpty(data.contractNo)?data.contractNo:"--");
                    tvContractStarttime.setText(!TextUtils.isEmpty(data.contractStartTime)?data.contractStartTime:"--");
                    tvContractEndtime.setText(!TextUtils.isEmpty(data.contractEndTime)?data.contractEndTime:"--");
                    tvContractRemark.setText(!TextUtils.isEmpty(data.contractNote)?data.contractNote:"--");
                    // The placeholder text is shown only when the reply has no contract images. An
                    // empty list does not clear images already in the grid.
                    if(data.contractUrlList!=null && !data.contractUrlList.isEmpty()){
                        serviceImgBeans.clear();
                        serviceImgBeans.addAll(data.contractUrlList);
                        moreImgAdapter.notifyDataSetChanged();
                        tvContractPic.setVisibility(View.GONE);
                    }else {
                        tvContractPic.setVisibility(View.VISIBLE);
                    }

                    //还车信息
                    if(data.returnCarInfo!=null){
                        // The return section is visible only when returnCarInfo is present; the
                        // ll_return click checks the same field.
                        llReturn.setVisibility(View.VISIBLE);
                        // Categories 1 to 4 map to labels, and any other value maps to "--". The
                        // change section below uses the same mapping, read from changeCarInfo.
                        tvReturnType.setText( 1==data.returnCarInfo.returnCategory?"租赁到期":
                                2==data.returnCarInfo.returnCategory?"提前还车":
                                        3==data.returnCarInfo.returnCategory?"换同类型车":
                                                4==data.returnCarInfo.returnCategory?"换其他类型车":"--");
                        tvReturnTime.setText(!TextUtils.isEmpty(data.returnCarInfo.returnTime)?data.returnCarInfo.returnTime:"--");
                        tvReturnReason.setText(!TextUtils.isEmpty(data.returnCarInfo.returnRemark)?data.returnCarInfo.returnRemark:"--");
                    }else {
                        llReturn.setVisibility(View.GONE);
                    }

                    //换车信息
                    if(data.changeCarInfo!=null){
                        // The change section is visible only when changeCarInfo is present,
                        // matching the check in the ll_change click branch.
                        llChange.setVisibility(View.VISIBLE);
                        tvChangeType.setText( 1==data.changeCarInfo.returnCategory?"租赁到期":
                                2==data.changeCarInfo.returnCategory?"提前还车":
                                        3==data.changeCarInfo.returnCategory?"换同类型车":
                                                4==data.changeCarInfo.returnCategory?"换其他类型车":"--");
                        tvChangeTime.setText(!TextUtils.isEmpty(data.changeCarInfo.returnTime)?data.changeCarInfo.returnTime:"--");
                        tvChangeReason.setText(!TextUtils.isEmpty(data.changeCarInfo.returnRemark)?data.changeCarInfo.returnRemark:"--");
                    }else {
                        llChange.setVisibility(View.GONE);
                    }

                    tvSalesName.setText( !TextUtils.isEmpty(data.salesman)?data.salesman:"--");
                    tvSalesTel.setText( !TextUtils.isEmpty(data.salesmanPhone)?data.salesmanPhone:"--");
                    tvSalesCompany.setText( !TextUtils.isEmpty(data.deptName)?data.deptName:"--");
                }
                break;
        }
    }


    /**
     * The view binding routes clicks on these five views here, and the method branches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_more_price,R.id.tv_fee_detail,R.id.tv_sales_tel,R.id.ll_return,R.id.ll_change})
    public void OnClick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.tv_more_price:
                if(model!=null){
                    // Only the two discount lists are copied into a new CarModelListBean, which is
                    // passed as the "data" extra.
                    CarModelListBean bean = new CarModelListBean();
                    bean.afterDiscountList = model.afterDiscountList;
                    bean.beforeDiscountList = model.beforeDiscountList;
                    intent = new Intent(this, MoreFeeInfoActivity.class);
                    intent.putExtra("data",bean);
                    startActivity(intent);
                }

                break;
            case R.id.tv_fee_detail:
                if (model != null) {
                    intent = new Intent(this, OrderFeeDetailActivity.class);
                    // The whole detail object is passed as the "data" extra.
                    intent.putExtra("data", model);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sales_tel:
                // Dials only when a salesperson phone number is present.
                if(model!=null && !TextUtils.isEmpty(model.salesmanPhone)){
                    DataUtils.showPhoneCall(model.salesmanPhone,this);
                }
                break;
            case R.id.ll_return:
                if(model!=null && model.returnCarInfo!=null){
                    // Uses the inherited mContext rather than this. It passes the order number
                    // with type 2, while the change branch opens the same activity with type 3.
                    intent = new Intent(mContext,ReturnCarInfoActivity.class);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_change:
                if(model!=null && model.changeCarInfo!=null){
                    intent = new Intent(mContext,ReturnCarInfoActivity.class);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                }

                break;
        }
    }
}
