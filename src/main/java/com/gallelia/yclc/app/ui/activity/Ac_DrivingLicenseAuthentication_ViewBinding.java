/*
 * Wires the activity's annotated fields and its click handler to views found in the layout, and
 * undoes that wiring in unbind. Each of the three clickable views is kept in its own field so
 * unbind can remove its listener. All three clicks go to the same onClick, which switches on the
 * view id.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_DrivingLicenseAuthentication_ViewBinding implements Unbinder {
  private Ac_DrivingLicenseAuthentication target;

  /**
   * This field is kept only so unbind can detach the view's listener; the other two view fields
   * serve the same purpose.
   */
  private View view2131231045;

  private View view2131231046;

  private View view2131230830;

  @UiThread
  public Ac_DrivingLicenseAuthentication_ViewBinding(Ac_DrivingLicenseAuthentication target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_DrivingLicenseAuthentication_ViewBinding(final Ac_DrivingLicenseAuthentication target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the given text names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.img_driverLicensePhotoUrl1, "field 'img_driverLicensePhotoUrl1' and method 'onClick'");
    target.img_driverLicensePhotoUrl1 = Utils.castView(view, R.id.img_driverLicensePhotoUrl1, "field 'img_driverLicensePhotoUrl1'", ImageView.class);
    view2131231045 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens the picker or the audit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_driverLicensePhotoUrl2, "field 'img_driverLicensePhotoUrl2' and method 'onClick'");
    target.img_driverLicensePhotoUrl2 = Utils.castView(view, R.id.img_driverLicensePhotoUrl2, "field 'img_driverLicensePhotoUrl2'", ImageView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_DrivingLicenseAuthentication target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_driverLicensePhotoUrl1 = null;
    target.img_driverLicensePhotoUrl2 = null;
    target.tv_idCard = null;
    target.btn_next = null;

    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
  }
}
