/*
 * Connects Ac_OrderList's tab bar and pager fields to the inflated layout. The constructor finds
 * each view by id, checks its type and stores it in the activity, failing if either view is
 * missing. unbind() sets both fields to null and rejects a second call.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

public class Ac_OrderList_ViewBinding implements Unbinder {
  private Ac_OrderList target;

  @UiThread
  public Ac_OrderList_ViewBinding(Ac_OrderList target) {
    // Looks views up from the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_OrderList_ViewBinding(Ac_OrderList target, View source) {
    this.target = target;

    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_OrderList target = this.target;
    // Calling unbind again fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_order = null;
    target.viewPager = null;
  }
}
