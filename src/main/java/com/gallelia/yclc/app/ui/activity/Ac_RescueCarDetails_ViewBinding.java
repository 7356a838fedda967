/*
 * Connects Ac_RescueCarDetails to its layout. The constructor finds each annotated view under the
 * source view, stores it in the activity's field, and attaches debounced click listeners to
 * btn_evaluation, tv_rescueHead and rel_shop. The three clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind then nulls the activity's fields, and
 * it can run only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_RescueCarDetails_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the bindings as
   * cleared.
   */
  private Ac_RescueCarDetails target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131230827;

  private View view2131231655;

  private View view2131231292;

  @UiThread
  public Ac_RescueCarDetails_ViewBinding(Ac_RescueCarDetails target) {
    // When no source view is given, the window's decor view is searched, which covers all the
    // content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_RescueCarDetails_ViewBinding(final Ac_RescueCarDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error that names the field and method in this description when
    // the id is missing. A layout edit that drops the id therefore fails here at binding time.
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btn_evaluation' and method 'goEvaluation'");
    // castView checks that the view found is a Button and uses the same description in its error.
    target.btn_evaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btn_evaluation'", Button.class);
    view2131230827 = view;
    // ButterKnife's debounced listener drops further clicks until the current one has been
    // handled, so a quick double tap runs goEvaluation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvaluation(p0);
      }
    });
    target.tv_carPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_carPlateNo, "field 'tv_carPlateNo'", TextView.class);
    target.tv_carPlateNo_left = Utils.findRequiredViewAsType(source, R.id.tv_carPlateNo_left, "field 'tv_carPlateNo_left'", TextView.class);
    target.tv_commentStatus = Utils.findRequiredViewAsType(source, R.id.tv_commentStatus, "field 'tv_commentStatus'", TextView.class);
    target.tv_rescueNo = Utils.findRequiredViewAsType(source, R.id.tv_rescueNo, "field 'tv_rescueNo'", TextView.class);
    target.tv_carAddress = Utils.findRequiredViewAsType(source, R.id.tv_carAddress, "field 'tv_carAddress'", TextView.class);
    target.tv_rescueStatus = Utils.findRequiredViewAsType(source, R.id.tv_rescueStatus, "field 'tv_rescueStatus'", TextView.class);
    // tv_rescueHead shares goEvaluation with the button, and that method tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_rescueHead, "field 'tv_rescueHead' and method 'goEvaluation'");
    target.tv_rescueHead = Utils.castView(view, R.id.tv_rescueHead, "field 'tv_rescueHead'", TextView.class);
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvaluation(p0);
      }
    });
    target.tv_star_time_name = Utils.findRequiredViewAsType(source, R.id.tv_star_time_name, "field 'tv_star_time_name'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.rel_end_time = Utils.findRequiredViewAsType(source, R.id.rel_end_time, "field 'rel_end_time'", RelativeLayout.class);
    target.ly_rescueHead = Utils.findRequiredViewAsType(source, R.id.ly_rescueHead, "field 'ly_rescueHead'", RelativeLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // rel_shop is routed to shop(), which takes no view argument.
    view = Utils.findRequiredView(source, R.id.rel_shop, "field 'rel_shop' and method 'shop'");
    target.rel_shop = Utils.castView(view, R.id.rel_shop, "field 'rel_shop'", RelativeLayout.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_RescueCarDetails target = this.target;
    // A second unbind call throws instead of running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references. Any later use of them in
    // the activity will find null.
    target.btn_evaluation = null;
    target.tv_carPlateNo = null;
    target.tv_carPlateNo_left = null;
    target.tv_commentStatus = null;
    target.tv_rescueNo = null;
    target.tv_carAddress = null;
    target.tv_rescueStatus = null;
    target.tv_rescueHead = null;
    target.tv_star_time_name = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.tv_msg = null;
    target.rel_end_time = null;
    target.ly_rescueHead = null;
    target.tv_shop_name = null;
    target.rel_shop = null;

    // Removing the listeners and releasing the kept views means the clickable views no longer
    // point back to the activity.
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
