/*
 * Binds Ac_RescueCarList's recycler view, refresh layout and empty-state text into the activity's
 * fields, without click listeners. unbind clears them, and it can run only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;

public class Ac_RescueCarList_ViewBinding implements Unbinder {
  private Ac_RescueCarList target;

  @UiThread
  public Ac_RescueCarList_ViewBinding(Ac_RescueCarList target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_RescueCarList_ViewBinding(Ac_RescueCarList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.rcy_illegal = Utils.findRequiredViewAsType(source, R.id.rcy_illegal, "field 'rcy_illegal'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_RescueCarList target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_illegal = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
