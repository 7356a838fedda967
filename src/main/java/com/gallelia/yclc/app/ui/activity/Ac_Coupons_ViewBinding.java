/*
 * Connects an Ac_Coupons instance to its layout. It looks up the four views by id, stores them in
 * the activity's fields, and routes taps on the submit button to Ac_Coupons.onClick through a
 * debouncing listener. unbind reverses this and may be called only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;

public class Ac_Coupons_ViewBinding implements Unbinder {
  private Ac_Coupons target;

  private View view2131230835;

  @UiThread
  public Ac_Coupons_ViewBinding(Ac_Coupons target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Coupons_ViewBinding(final Ac_Coupons target, View source) {
    this.target = target;

    View view;
    target.rcy_coupons = Utils.findRequiredViewAsType(source, R.id.rcy_coupons, "field 'rcy_coupons'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Coupons target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_coupons = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
    target.btn_submit = null;

    // Removes the click listener so the button no longer refers back to the activity.
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
