/*
 * Binds LongOrderListFragment's list, refresh layout and empty-state text to its fields on
 * construction and nulls them in unbind. No listeners are attached here.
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

public class LongOrderListFragment_ViewBinding implements Unbinder {
  private LongOrderListFragment target;

  @UiThread
  public LongOrderListFragment_ViewBinding(LongOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.rcy_car = Utils.findRequiredViewAsType(source, R.id.rcy_car, "field 'rcy_car'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongOrderListFragment target = this.target;
    // unbind works once; target was set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_car = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
