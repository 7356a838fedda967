/*
 * Binds Ac_RescueCar's views. rcy_car, tv_empty and tv_callCommissioner are stored in the
 * activity's fields. tv_callCommissioner, img_button_rescue and img_button_question each get a
 * debounced listener that calls the activity's onClick with the clicked view. The three clickable
 * views are kept privately so that unbind can detach their listeners after nulling the fields.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_RescueCar_ViewBinding implements Unbinder {
  private Ac_RescueCar target;

  private View view2131231494;

  private View view2131231036;

  private View view2131231035;

  @UiThread
  public Ac_RescueCar_ViewBinding(Ac_RescueCar target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_RescueCar_ViewBinding(final Ac_RescueCar target, View source) {
    this.target = target;

    View view;
    target.rcy_car = Utils.findRequiredViewAsType(source, R.id.rcy_car, "field 'rcy_car'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // tv_callCommissioner is both a field and a click source, so it is cast and stored as well as
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_callCommissioner, "field 'tv_callCommissioner' and method 'onClick'");
    target.tv_callCommissioner = Utils.castView(view, R.id.tv_callCommissioner, "field 'tv_callCommissioner'", TextView.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two image buttons are looked up only for their clicks and are not stored in the
    // activity. All three click sources call the same onClick(View) with the clicked view.
    view = Utils.findRequiredView(source, R.id.img_button_rescue, "method 'onClick'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_button_question, "method 'onClick'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_RescueCar target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_car = null;
    target.tv_empty = null;
    target.tv_callCommissioner = null;

    // Detaching the listeners removes the references from these views back to the activity.
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}
