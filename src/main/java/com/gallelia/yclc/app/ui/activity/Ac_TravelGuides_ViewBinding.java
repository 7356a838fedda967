/*
 * Fills in Ac_TravelGuides's tab_cay and viewPager from the views with ids tab_cay and vp_content,
 * and clears them again on unbind.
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

public class Ac_TravelGuides_ViewBinding implements Unbinder {
  private Ac_TravelGuides target;

  @UiThread
  public Ac_TravelGuides_ViewBinding(Ac_TravelGuides target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_TravelGuides_ViewBinding(Ac_TravelGuides target, View source) {
    this.target = target;

    target.tab_cay = Utils.findRequiredViewAsType(source, R.id.tab_cay, "field 'tab_cay'", TabLayout.class);
    // The viewPager field is found under the id vp_content; the field name does not match the id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_TravelGuides target = this.target;
    // Unbind works only once; the target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_cay = null;
    target.viewPager = null;
  }
}
