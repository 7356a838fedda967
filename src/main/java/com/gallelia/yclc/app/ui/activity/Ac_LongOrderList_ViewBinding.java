/*
 * Binds the order list screen's tab bar and pager to the activity's fields, using the ids
 * tab_order and vp_content. unbind() nulls both fields, and a second call throws.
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

public class Ac_LongOrderList_ViewBinding implements Unbinder {
  private Ac_LongOrderList target;

  @UiThread
  public Ac_LongOrderList_ViewBinding(Ac_LongOrderList target) {
    // Searches the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_LongOrderList_ViewBinding(Ac_LongOrderList target, View source) {
    this.target = target;

    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_LongOrderList target = this.target;
    // Nulling target below makes any later unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_order = null;
    target.viewPager = null;
  }
}
