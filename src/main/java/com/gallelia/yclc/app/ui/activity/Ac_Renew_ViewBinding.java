/*
 * Connects Ac_Renew to its layout. It finds the five text views and the term RecyclerView by id,
 * stores them in the activity's fields, and wires the renew button to renewCar through a
 * debouncing click listener. The one-argument constructor searches from the window's decor view,
 * so the layout must already be set. unbind nulls those fields and detaches the button listener;
 * it works only once, and a second call throws IllegalStateException.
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

public class Ac_Renew_ViewBinding implements Unbinder {
  private Ac_Renew target;

  /**
   * Only the renew button gets a listener, so only it is kept for unbind to detach.
   */
  private View btnRenewCarView;

  @UiThread
  public Ac_Renew_ViewBinding(Ac_Renew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Renew_ViewBinding(final Ac_Renew target, View source) {
    this.target = target;

    View view;
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_star_year = Utils.findRequiredViewAsType(source, R.id.tv_star_year, "field 'tv_star_year'", TextView.class);
    target.tv_end_year = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tv_end_year'", TextView.class);
    target.rcy_tenancy_term = Utils.findRequiredViewAsType(source, R.id.rcy_tenancy_term, "field 'rcy_tenancy_term'", RecyclerView.class);
    // If btn_renew_car is missing from the layout, binding fails, and the description string names
    // renewCar in that error.
    view = Utils.findRequiredView(source, R.id.btn_renew_car, "method 'renewCar'");
    btnRenewCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renewCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Renew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind fails at the check above.
    this.target = null;

    target.tv_month = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.tv_star_year = null;
    target.tv_end_year = null;
    target.rcy_tenancy_term = null;

    btnRenewCarView.setOnClickListener(null);
    btnRenewCarView = null;
  }
}
