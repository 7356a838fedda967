/*
 * Binds Ac_IdentityAuthentication's two ID-card image views, two text inputs and next button from
 * a root view into the activity's fields. Clicks on the two images and the button all go to the
 * activity's single onClick(View), which must tell them apart by view id. The binding keeps its
 * own references to the three clickable views so unbind can detach their listeners. unbind must
 * run exactly once, after which the activity's fields are null.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_IdentityAuthentication_ViewBinding implements Unbinder {
  private Ac_IdentityAuthentication target;

  private View imgIdCardPhotoUrlView;

  private View imgIdCardPhotoReverseUrlView;

  private View btnNextView;

  @UiThread
  public Ac_IdentityAuthentication_ViewBinding(Ac_IdentityAuthentication target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_IdentityAuthentication_ViewBinding(final Ac_IdentityAuthentication target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_idCardPhotoUrl, "field 'img_idCardPhotoUrl' and method 'onClick'");
    target.img_idCardPhotoUrl = Utils.castView(view, R.id.img_idCardPhotoUrl, "field 'img_idCardPhotoUrl'", ImageView.class);
    imgIdCardPhotoUrlView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a quick double tap on an image or on next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idCardPhotoReverseUrl, "field 'img_idCardPhotoReverseUrl' and method 'onClick'");
    target.img_idCardPhotoReverseUrl = Utils.castView(view, R.id.img_idCardPhotoReverseUrl, "field 'img_idCardPhotoReverseUrl'", ImageView.class);
    imgIdCardPhotoReverseUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", EditText.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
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
    Ac_IdentityAuthentication target = this.target;
    // A second call throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_idCardPhotoUrl = null;
    target.img_idCardPhotoReverseUrl = null;
    target.tv_memberName = null;
    target.tv_idCard = null;
    target.btn_next = null;

    imgIdCardPhotoUrlView.setOnClickListener(null);
    imgIdCardPhotoUrlView = null;
    imgIdCardPhotoReverseUrlView.setOnClickListener(null);
    imgIdCardPhotoReverseUrlView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
