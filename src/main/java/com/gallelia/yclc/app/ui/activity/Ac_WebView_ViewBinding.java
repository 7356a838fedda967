/*
 * Binder class for Ac_WebView: stores the com.tencent.smtt.sdk WebView with id my_WebView in
 * wvTask. It looks in the decor view unless a root is given, and fails if the view is missing or
 * has another type.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.tencent.smtt.sdk.WebView;

public class Ac_WebView_ViewBinding implements Unbinder {
  private Ac_WebView target;

  @UiThread
  public Ac_WebView_ViewBinding(Ac_WebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_WebView_ViewBinding(Ac_WebView target, View source) {
    this.target = target;

    target.wvTask = Utils.findRequiredViewAsType(source, R.id.my_WebView, "field 'wvTask'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_WebView target = this.target;
    // unbind works only once; after the first call, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTask = null;
  }
}
