/*
 * Connects NewOrderDetailActivity's view fields to views found under a root view and routes clicks
 * on five of those views to the activity's OnClick method. Every lookup is required: it fails if
 * an id is absent or the view has a different type. So the constructor must run after the
 * activity's layout is in place. unbind reverses the work: it clears each field, detaches the five
 * click listeners and may be called only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class NewOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewOrderDetailActivity target;

  /**
   * The clickable views are kept in these five fields so that unbind can remove their listeners
   * later.
   */
  private View view2131231669;

  private View view2131231604;

  private View view2131231567;

  private View view2131231149;

  private View view2131231121;

  @UiThread
  public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderDetailActivity_ViewBinding(final NewOrderDetailActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view, between its lookup and its listener
    // registration.
    View view;
    target.tvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'tvOrderstate'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'tvRentType'", TextView.class);
    target.tvMembername = Utils.findRequiredViewAsType(source, R.id.tv_membername, "field 'tvMembername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvTenancy = Utils.findRequiredViewAsType(source, R.id.tv_tenancy, "field 'tvTenancy'", TextView.class);
    target.tvTaketime = Utils.findRequiredViewAsType(source, R.id.tv_taketime, "field 'tvTaketime'", TextView.class);
    target.tvRentduration = Utils.findRequiredViewAsType(source, R.id.tv_rentduration, "field 'tvRentduration'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvPayday = Utils.findRequiredViewAsType(source, R.id.tv_payday, "field 'tvPayday'", TextView.class);
    target.tvCardetail = Utils.findRequiredViewAsType(source, R.id.tv_cardetail, "field 'tvCardetail'", TextView.class);
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // A clickable view is first found without a type, so the same reference can be cast for the
    // field, stored for unbind and given a listener. The description string names both the field
    // and the method, for use in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_more_price, "field 'tvMorePrice' and method 'OnClick'");
    target.tvMorePrice = Utils.castView(view, R.id.tv_more_price, "field 'tvMorePrice'", TextView.class);
    view2131231604 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession. doClick
    // then passes the clicked view on, so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern for the fee detail link, with its reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fee_detail, "field 'tvFeeDetail' and method 'OnClick'");
    target.tvFeeDetail = Utils.castView(view, R.id.tv_fee_detail, "field 'tvFeeDetail'", TextView.class);
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rvFee'", RecyclerView.class);
    target.tvContractno = Utils.findRequiredViewAsType(source, R.id.tv_contractno, "field 'tvContractno'", TextView.class);
    target.tvContractStarttime = Utils.findRequiredViewAsType(source, R.id.tv_contract_starttime, "field 'tvContractStarttime'", TextView.class);
    target.tvContractEndtime = Utils.findRequiredViewAsType(source, R.id.tv_contract_endtime, "field 'tvContractEndtime'", TextView.class);
    target.tvContractRemark = Utils.findRequiredViewAsType(source, R.id.tv_contract_remark, "field 'tvContractRemark'", TextView.class);
    target.tvContractPic = Utils.findRequiredViewAsType(source, R.id.tv_contract_pic, "field 'tvContractPic'", TextView.class);
    target.rvContractPic = Utils.findRequiredViewAsType(source, R.id.rv_contract_pic, "field 'rvContractPic'", RecyclerView.class);
    target.tvSalesName = Utils.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'tvSalesName'", TextView.class);
    // The salesperson phone label is both a bound field and a click target, so it follows the
    // clickable pattern.
    view = Utils.findRequiredView(source, R.id.tv_sales_tel, "field 'tvSalesTel' and method 'OnClick'");
    target.tvSalesTel = Utils.castView(view, R.id.tv_sales_tel, "field 'tvSalesTel'", TextView.class);
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSalesCompany = Utils.findRequiredViewAsType(source, R.id.tv_sales_company, "field 'tvSalesCompany'", TextView.class);
    target.rvBottomBtn = Utils.findRequiredViewAsType(source, R.id.rv_bottom_btn, "field 'rvBottomBtn'", RecyclerView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tvReturnType'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    // The return section container is clickable as a whole, not through any one child label.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'OnClick'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'tvChangeReason'", TextView.class);
    target.tv_carno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tv_carno'", TextView.class);
    target.tv_vinno = Utils.findRequiredViewAsType(source, R.id.tv_vinno, "field 'tv_vinno'", TextView.class);
    // The last of the five clickable views; unbind detaches its listener along with the others.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'OnClick'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the bindings count as gone from this point on.
    this.target = null;

    // Each field is set to null, so the activity no longer holds these views after unbinding.
    target.tvOrderstate = null;
    target.tvOrderno = null;
    target.tvRentType = null;
    target.tvMembername = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvCity = null;
    target.tvShop = null;
    target.tvTenancy = null;
    target.tvTaketime = null;
    target.tvRentduration = null;
    target.tvPaytype = null;
    target.tvPayday = null;
    target.tvCardetail = null;
    target.tvCarmodel = null;
    target.tvBrand = null;
    target.tvDeposit = null;
    target.tvMorePrice = null;
    target.tvFeeDetail = null;
    target.rvFee = null;
    target.tvContractno = null;
    target.tvContractStarttime = null;
    target.tvContractEndtime = null;
    target.tvContractRemark = null;
    target.tvContractPic = null;
    target.rvContractPic = null;
    target.tvSalesName = null;
    target.tvSalesTel = null;
    target.tvSalesCompany = null;
    target.rvBottomBtn = null;
    target.llBtn = null;
    target.tvReturnType = null;
    target.tvReturnTime = null;
    target.tvReturnReason = null;
    target.llReturn = null;
    target.tvChangeType = null;
    target.tvChangeTime = null;
    target.tvChangeReason = null;
    target.tv_carno = null;
    target.tv_vinno = null;
    target.llChange = null;

    // Each listener is removed before its reference is dropped; this step is why these views were
    // kept in fields.
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
  }
}
