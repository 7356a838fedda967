/*
 * Binds the fragment's RecyclerView, refresh layout and empty-state text to its fields by resource
 * id, throwing at bind time if a view is missing or of the wrong type. unbind clears those fields
 * so the fragment no longer holds the views.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;

public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  @UiThread
  public CarListFragment_ViewBinding(CarListFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this id is not found in source.
    target.rcy_car = Utils.findRequiredViewAsType(source, R.id.rcy_car, "field 'rcy_car'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail with the exception above instead of
    // running twice.
    this.target = null;

    target.rcy_car = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
