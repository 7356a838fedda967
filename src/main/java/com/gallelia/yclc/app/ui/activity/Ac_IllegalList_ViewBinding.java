/*
 * Binds Ac_IllegalList's recycler view, refresh layout and empty-state text from a root view into
 * the activity's fields, with the window's decor view as the default root, and nulls them again in
 * unbind.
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

public class Ac_IllegalList_ViewBinding implements Unbinder {
  private Ac_IllegalList target;

  @UiThread
  public Ac_IllegalList_ViewBinding(Ac_IllegalList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_IllegalList_ViewBinding(Ac_IllegalList target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another type.
    target.rcy_illegal = Utils.findRequiredViewAsType(source, R.id.rcy_illegal, "field 'rcy_illegal'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_IllegalList target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_illegal = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
