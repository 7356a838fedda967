/*
 * Binder class that finds the view with id tv_text, either in the activity's decor view or in a
 * given root, and stores it in the activity's tv_text field. The lookup fails if that view is
 * absent or is not a TextView.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_WebViewText_ViewBinding implements Unbinder {
  private Ac_WebViewText target;

  @UiThread
  public Ac_WebViewText_ViewBinding(Ac_WebViewText target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_WebViewText_ViewBinding(Ac_WebViewText target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_WebViewText target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
  }
}
