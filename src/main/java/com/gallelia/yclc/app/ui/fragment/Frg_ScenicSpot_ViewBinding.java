/*
 * Binds the list, refresh layout and empty-state text of Frg_ScenicSpot's layout to its fields on
 * construction, and nulls them again in unbind so the fragment stops holding views. No listeners
 * are attached.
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

public class Frg_ScenicSpot_ViewBinding implements Unbinder {
  private Frg_ScenicSpot target;

  @UiThread
  public Frg_ScenicSpot_ViewBinding(Frg_ScenicSpot target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.rcy_scenic_spot = Utils.findRequiredViewAsType(source, R.id.rcy_car, "field 'rcy_scenic_spot'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_ScenicSpot target = this.target;
    // unbind works once; target was set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_scenic_spot = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
