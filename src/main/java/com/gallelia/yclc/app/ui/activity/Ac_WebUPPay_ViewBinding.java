/*
 * Binder class that finds the view with id my_WebView, either in the activity's decor view or in a
 * given root, and stores it in the activity's wvTask field. The lookup fails if that view is
 * absent or is not a WebView.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_WebUPPay_ViewBinding implements Unbinder {
  private Ac_WebUPPay target;

  @UiThread
  public Ac_WebUPPay_ViewBinding(Ac_WebUPPay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_WebUPPay_ViewBinding(Ac_WebUPPay target, View source) {
    this.target = target;

    target.wvTask = Utils.findRequiredViewAsType(source, R.id.my_WebView, "field 'wvTask'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_WebUPPay target = this.target;
    // unbind can succeed only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTask = null;
  }
}
