/*
 * Binder class for MoreFeeInfoActivity that finds the two RecyclerViews, rv_discount and rv_fee,
 * in the decor view or in a given root, and stores them in rvDiscount and rvFee. If either view is
 * missing or has another type, the lookup fails.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class MoreFeeInfoActivity_ViewBinding implements Unbinder {
  private MoreFeeInfoActivity target;

  @UiThread
  public MoreFeeInfoActivity_ViewBinding(MoreFeeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFeeInfoActivity_ViewBinding(MoreFeeInfoActivity target, View source) {
    this.target = target;

    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", RecyclerView.class);
    target.rvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rvFee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFeeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call throws
    // IllegalStateException.
    this.target = null;

    target.rvDiscount = null;
    target.rvFee = null;
  }
}
