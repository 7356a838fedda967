/*
 * Binds the login screen's views and click handlers to the activity by id, and undoes that binding
 * on unbind. The constructor looks up each required view under a root view and stores it in the
 * activity's fields. It then installs a debouncing click listener on each clickable view, which
 * forwards to onClick(View), forgotPassword() or passwordLogin(). Every clickable view is also
 * kept in a field of this object, so unbind() can later detach its listener after clearing the
 * activity's fields.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_Login_ViewBinding implements Unbinder {
  private Ac_Login target;

  /**
   * Views that get click listeners are kept here because three of them (service agreement, WeChat,
   * Ali) have no field on the activity, and unbind() needs all eight to detach their listeners.
   */
  private View btnLoginView;
  private View getCodeView;
  private View forgotPasswordView;
  private View privateAgreementView;
  private View passwordLoginView;
  private View serviceAgreementView;
  private View weChatLoginView;
  private View aliLoginView;

  @UiThread
  public Ac_Login_ViewBinding(Ac_Login target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Login_ViewBinding(final Ac_Login target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", EditText.class);
    target.edt_VerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_VerificationCode, "field 'edt_VerificationCode'", EditText.class);
    // The view is looked up once and then cast, because the same instance serves as both the field
    // value and the listener owner.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // A debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode' and method 'onClick'");
    target.tv_getVerificationCode = Utils.castView(view, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", CheckBox.class);
    // forgotPassword() takes no argument, so this listener drops the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'forgotPassword'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_private, "field 'tv_agreement_private' and method 'onClick'");
    target.tv_agreement_private = Utils.castView(view, R.id.tv_agreement_private, "field 'tv_agreement_private'", TextView.class);
    privateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'password_login' and method 'passwordLogin'");
    target.password_login = Utils.castView(view, R.id.tv_password_login, "field 'password_login'", TextView.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordLogin();
      }
    });
    // Bound only for its click, so the local field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_agreement_service, "method 'onClick'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weChat_login, "method 'onClick'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ail_login, "method 'onClick'");
    aliLoginView = view;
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
    Ac_Login target = this.target;
    // this.target is nulled right after this check, which makes a second unbind() call throw
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to the views once unbound.
    target.edt_phone_number = null;
    target.edt_VerificationCode = null;
    target.btn_login = null;
    target.tv_getVerificationCode = null;
    target.user_agreement = null;
    target.tv_forgot_password = null;
    target.tv_agreement_private = null;
    target.password_login = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    privateAgreementView.setOnClickListener(null);
    privateAgreementView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    aliLoginView.setOnClickListener(null);
    aliLoginView = null;
  }
}
