/*
 * Binds the rescue evaluation screen's views and its submit button to the activity's fields, and
 * undoes the binding. The constructor looks up every view by id, failing if any is missing or of
 * another type, and wires the button to submit() through a debouncing listener. unbind() nulls the
 * same fields and detaches that listener.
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

public class Ac_RescueEvaluation_ViewBinding implements Unbinder {
  private Ac_RescueEvaluation target;

  /**
   * Keeps the submit button so unbind() can remove its click listener.
   */
  private View view2131230827;

  @UiThread
  public Ac_RescueEvaluation_ViewBinding(Ac_RescueEvaluation target) {
    // Binds against the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_RescueEvaluation_ViewBinding(final Ac_RescueEvaluation target, View source) {
    this.target = target;

    View view;
    target.rv_validate_mug = Utils.findRequiredViewAsType(source, R.id.rv_validate_mug, "field 'rv_validate_mug'", RecyclerView.class);
    target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
    target.ratingBar_service = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'ratingBar_service'", RatingBar.class);
    target.ratingBar_speed = Utils.findRequiredViewAsType(source, R.id.ratingBar_speed, "field 'ratingBar_speed'", RatingBar.class);
    target.ratingBar_dispose = Utils.findRequiredViewAsType(source, R.id.ratingBar_dispose, "field 'ratingBar_dispose'", RatingBar.class);
    target.tv_dispose = Utils.findRequiredViewAsType(source, R.id.tv_dispose, "field 'tv_dispose'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.edt_feeling = Utils.findRequiredViewAsType(source, R.id.edt_feeling, "field 'edt_feeling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "method 'submit'");
    view2131230827 = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before it re-enables, which
    // limits repeated submit() calls.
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
    Ac_RescueEvaluation target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_validate_mug = null;
    target.ll_driver = null;
    target.ratingBar_service = null;
    target.ratingBar_speed = null;
    target.ratingBar_dispose = null;
    target.tv_dispose = null;
    target.tv_speed = null;
    target.tv_service = null;
    target.edt_feeling = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
  }
}
