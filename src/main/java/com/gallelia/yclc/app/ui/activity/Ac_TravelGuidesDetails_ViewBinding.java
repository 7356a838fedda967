/*
 * Fills in Ac_TravelGuidesDetails's tv_content and wvTask from the views with ids tv_content and
 * my_WebView, and clears them again on unbind.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.tencent.smtt.sdk.WebView;

public class Ac_TravelGuidesDetails_ViewBinding implements Unbinder {
  private Ac_TravelGuidesDetails target;

  @UiThread
  public Ac_TravelGuidesDetails_ViewBinding(Ac_TravelGuidesDetails target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_TravelGuidesDetails_ViewBinding(Ac_TravelGuidesDetails target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, and the field name in the message shows
    // which one.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.wvTask = Utils.findRequiredViewAsType(source, R.id.my_WebView, "field 'wvTask'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_TravelGuidesDetails target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.wvTask = null;
  }
}
