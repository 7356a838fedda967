/*
 * Wires Ac_ChoseCars to its layout. The constructor fills the tab layout, the non-scrolling pager
 * and seven TextView fields for take and return address, type, time and order duration. It then
 * attaches debounced click listeners that call customCar for the custom car button and tv_editor
 * for the edit text. The clickable views are kept in this binder so unbind can remove their
 * listeners after nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

public class Ac_ChoseCars_ViewBinding implements Unbinder {
  private Ac_ChoseCars target;

  private View view2131230826;

  private View view2131231554;

  @UiThread
  public Ac_ChoseCars_ViewBinding(Ac_ChoseCars target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_ChoseCars_ViewBinding(final Ac_ChoseCars target, View source) {
    this.target = target;

    View view;
    target.tab_cay = Utils.findRequiredViewAsType(source, R.id.tab_cay, "field 'tab_cay'", TabLayout.class);
    // The layout id vp_content is bound to a field named viewPager, so renaming either one means
    // updating this line.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    target.tv_take_address = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tv_take_address'", TextView.class);
    target.tv_take_type = Utils.findRequiredViewAsType(source, R.id.tv_take_type, "field 'tv_take_type'", TextView.class);
    target.tv_return_address = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tv_return_address'", TextView.class);
    target.tv_return_type = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tv_return_type'", TextView.class);
    target.tv_orderDuration = Utils.findRequiredViewAsType(source, R.id.tv_orderDuration, "field 'tv_orderDuration'", TextView.class);
    target.tv_take_car_time = Utils.findRequiredViewAsType(source, R.id.tv_take_car_time, "field 'tv_take_car_time'", TextView.class);
    target.tv_return_car_time = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'tv_return_car_time'", TextView.class);
    // This view has no activity field; it is looked up only to carry the click listener, which is
    // why the description names the method.
    view = Utils.findRequiredView(source, R.id.btn_custom_car, "method 'customCar'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "method 'tv_editor'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike customCar, tv_editor receives the clicked view as its argument.
        target.tv_editor(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_ChoseCars target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_cay = null;
    target.viewPager = null;
    target.tv_take_address = null;
    target.tv_take_type = null;
    target.tv_return_address = null;
    target.tv_return_type = null;
    target.tv_orderDuration = null;
    target.tv_take_car_time = null;
    target.tv_return_car_time = null;

    // These fields are set only by the constructor, so unbind depends on construction having
    // completed.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
  }
}
