/*
 * Binds the activity's views and clicks: the constructor looks up each required view in the given
 * root and stores it in the target's field. It routes clicks on the four photo slots and the
 * submit button to target.onClick through debouncing listeners. The view references are kept so
 * unbind can detach those listeners and null the target's fields, and unbind can run only once per
 * binding.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_TakeOrReturnCar_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private Ac_TakeOrReturnCar target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131231038;

  private View view2131231041;

  private View view2131231037;

  private View view2131231040;

  private View view2131231695;

  @UiThread
  public Ac_TakeOrReturnCar_ViewBinding(Ac_TakeOrReturnCar target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_TakeOrReturnCar_ViewBinding(final Ac_TakeOrReturnCar target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_car_left_t, "field 'img_car_left_t' and method 'onClick'");
    target.img_car_left_t = Utils.castView(view, R.id.img_car_left_t, "field 'img_car_left_t'", ImageView.class);
    view2131231038 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_right_t, "field 'img_car_right_t' and method 'onClick'");
    target.img_car_right_t = Utils.castView(view, R.id.img_car_right_t, "field 'img_car_right_t'", ImageView.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_left_b, "field 'img_car_left_b' and method 'onClick'");
    target.img_car_left_b = Utils.castView(view, R.id.img_car_left_b, "field 'img_car_left_b'", ImageView.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_right_b, "field 'img_car_right_b' and method 'onClick'");
    target.img_car_right_b = Utils.castView(view, R.id.img_car_right_b, "field 'img_car_right_b'", ImageView.class);
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", EditText.class);
    target.cb_has_trauma = Utils.findRequiredViewAsType(source, R.id.cb_has_trauma, "field 'cb_has_trauma'", CheckBox.class);
    // Submit is bound for clicks only, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131231695 = view;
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
    Ac_TakeOrReturnCar target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_car_left_t = null;
    target.img_car_right_t = null;
    target.img_car_left_b = null;
    target.img_car_right_b = null;
    target.tv_describe = null;
    target.cb_has_trauma = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231695.setOnClickListener(null);
    view2131231695 = null;
  }
}
