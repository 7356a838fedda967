/*
 * Binds the car selection screen's tab bar, pager and four header text views to the activity's
 * fields, by id, under a root view. Each lookup is required, so a missing or wrongly typed view
 * stops binding with an error. unbind() nulls all six fields and refuses a second call.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

public class Ac_LongRentalChooseCars_ViewBinding implements Unbinder {
  private Ac_LongRentalChooseCars target;

  @UiThread
  public Ac_LongRentalChooseCars_ViewBinding(Ac_LongRentalChooseCars target) {
    // Uses the window's decor view as the search root, so the activity must have set its layout
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_LongRentalChooseCars_ViewBinding(Ac_LongRentalChooseCars target, View source) {
    this.target = target;

    // Every view here is required: a missing id or a view of another class makes the lookup throw,
    // naming the field in the error text.
    target.tab_cay = Utils.findRequiredViewAsType(source, R.id.tab_cay, "field 'tab_cay'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_intentionLease = Utils.findRequiredViewAsType(source, R.id.tv_intentionLease, "field 'tv_intentionLease'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_LongRentalChooseCars target = this.target;
    // target is cleared straight after this check, so the check only passes on the first unbind()
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_cay = null;
    target.viewPager = null;
    target.tv_city_name = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.tv_intentionLease = null;
  }
}
