/*
 * Binds the share activity's my_WebView view to its wvTask field and clears that field in unbind,
 * which throws on a second call. The one-argument constructor searches the window's decor view.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.tencent.smtt.sdk.WebView;

public class Ac_ShareWebView_ViewBinding implements Unbinder {
  private Ac_ShareWebView target;

  @UiThread
  public Ac_ShareWebView_ViewBinding(Ac_ShareWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_ShareWebView_ViewBinding(Ac_ShareWebView target, View source) {
    this.target = target;

    // Fails with an error naming wvTask if the layout has no my_WebView of that type.
    target.wvTask = Utils.findRequiredViewAsType(source, R.id.my_WebView, "field 'wvTask'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_ShareWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTask = null;
  }
}
