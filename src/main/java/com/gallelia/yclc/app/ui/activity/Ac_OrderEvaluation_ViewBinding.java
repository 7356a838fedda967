/*
 * Connects Ac_OrderEvaluation's view fields and its submit button to the inflated layout. The
 * constructor finds each view by id, checks its type and stores it in the activity's field,
 * failing if a view is missing. The submit button gets a click listener that calls submit().
 * unbind() clears the fields and detaches that listener, and it throws if called twice.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_OrderEvaluation_ViewBinding implements Unbinder {
  private Ac_OrderEvaluation target;

  /**
   * Keeps a reference to the submit button so unbind can detach its listener.
   */
  private View view2131230827;

  @UiThread
  public Ac_OrderEvaluation_ViewBinding(Ac_OrderEvaluation target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_OrderEvaluation_ViewBinding(final Ac_OrderEvaluation target, View source) {
    this.target = target;

    View view;
    target.rv_validate_mug = Utils.findRequiredViewAsType(source, R.id.rv_validate_mug, "field 'rv_validate_mug'", RecyclerView.class);
    target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
    target.ratingBar_service = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'ratingBar_service'", RatingBar.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.edt_feeling = Utils.findRequiredViewAsType(source, R.id.edt_feeling, "field 'edt_feeling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "method 'submit'");
    view2131230827 = view;
    // A debouncing listener, so rapid repeated taps do not send several reviews at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_OrderEvaluation target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_validate_mug = null;
    target.ll_driver = null;
    target.ratingBar_service = null;
    target.tv_service = null;
    target.edt_feeling = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
  }
}
