/*
 * Links each annotated view field of OrderFeeDetailActivity to its layout view by id through
 * ButterKnife, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set.
 * Utils.findRequiredViewAsType fails if an id is missing or its view has another type.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class OrderFeeDetailActivity_ViewBinding implements Unbinder {
  private OrderFeeDetailActivity target;

  @UiThread
  public OrderFeeDetailActivity_ViewBinding(OrderFeeDetailActivity target) {
    // Searching from the decor view covers the whole window rather than a single subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFeeDetailActivity_ViewBinding(OrderFeeDetailActivity target, View source) {
    this.target = target;

    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvMembername = Utils.findRequiredViewAsType(source, R.id.tv_membername, "field 'tvMembername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTenancy = Utils.findRequiredViewAsType(source, R.id.tv_tenancy, "field 'tvTenancy'", TextView.class);
    target.tvTaketime = Utils.findRequiredViewAsType(source, R.id.tv_taketime, "field 'tvTaketime'", TextView.class);
    target.tvRentduration = Utils.findRequiredViewAsType(source, R.id.tv_rentduration, "field 'tvRentduration'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvPayday = Utils.findRequiredViewAsType(source, R.id.tv_payday, "field 'tvPayday'", TextView.class);
    target.tvFeeDetail = Utils.findRequiredViewAsType(source, R.id.tv_fee_detail, "field 'tvFeeDetail'", TextView.class);
    target.rvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rvFee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFeeDetailActivity target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding, and any later use
    // of them in the activity sees null.
    target.tvOrderno = null;
    target.tvMembername = null;
    target.tvTel = null;
    target.tvTenancy = null;
    target.tvTaketime = null;
    target.tvRentduration = null;
    target.tvPaytype = null;
    target.tvPayday = null;
    target.tvFeeDetail = null;
    target.rvFee = null;
  }
}
