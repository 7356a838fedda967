/*
 * Binds the three views that OrderListFragment uses from its inflated layout and clears them again
 * on unbind. The constructor looks each view up by id and type, and unbind nulls the fields and
 * drops the target, throwing if it is called a second time.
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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has the wrong type, and the error
    // names the field.
    target.rcy_car = Utils.findRequiredViewAsType(source, R.id.rcy_car, "field 'rcy_car'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_car = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
