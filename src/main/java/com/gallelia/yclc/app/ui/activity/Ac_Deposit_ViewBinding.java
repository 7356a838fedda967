/*
 * Finds the list, refresh layout and empty-state text of an Ac_Deposit by id and stores them in
 * its fields; unbind clears those fields and throws if the bindings were already cleared. No click
 * handlers are attached.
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

public class Ac_Deposit_ViewBinding implements Unbinder {
  private Ac_Deposit target;

  @UiThread
  public Ac_Deposit_ViewBinding(Ac_Deposit target) {
    // Searches from the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Deposit_ViewBinding(Ac_Deposit target, View source) {
    this.target = target;

    target.rcy_illegal = Utils.findRequiredViewAsType(source, R.id.rcy_illegal, "field 'rcy_illegal'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Deposit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_illegal = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
