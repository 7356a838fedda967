/*
 * Connects the settings activity to its layout: it looks up the tv_pre text view and five tappable
 * views, and routes their clicks to the activity's methods. unbind undoes all of it, and a second
 * unbind throws because target is already null.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_Setting_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as cleared.
   */
  private Ac_Setting target;

  private View relPasswordView;

  private View btnLoginView;

  private View relAboutView;

  private View relPrivacyView;

  private View relPreView;

  @UiThread
  public Ac_Setting_ViewBinding(Ac_Setting target) {
    // With no root given, lookups search the whole window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Setting_ViewBinding(final Ac_Setting target, View source) {
    this.target = target;

    View view;
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    // findRequiredView fails with an error naming the given method if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rel_password, "method 'password'");
    relPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password();
      }
    });
    // The remaining four views share the activity's onClick and pass the tapped view, so the
    // activity tells them apart by its id; only rel_password has its own method.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about, "method 'onClick'");
    relAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_privacy, "method 'onClick'");
    relPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pre, "method 'onClick'");
    relPreView = view;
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
    Ac_Setting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pre = null;

    // Clearing each listener drops the anonymous listener that holds a reference to the activity.
    relPasswordView.setOnClickListener(null);
    relPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    relAboutView.setOnClickListener(null);
    relAboutView = null;
    relPrivacyView.setOnClickListener(null);
    relPrivacyView = null;
    relPreView.setOnClickListener(null);
    relPreView = null;
  }
}
