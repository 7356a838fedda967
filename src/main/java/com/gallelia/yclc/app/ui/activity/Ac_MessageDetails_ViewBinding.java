/*
 * Binds the message-details activity's title, push-time and content labels to its fields by id,
 * and clears all three in unbind. Construction throws if any of the three is absent or is not a
 * TextView.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_MessageDetails_ViewBinding implements Unbinder {
  private Ac_MessageDetails target;

  @UiThread
  public Ac_MessageDetails_ViewBinding(Ac_MessageDetails target) {
    // Using the decor view as the root lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_MessageDetails_ViewBinding(Ac_MessageDetails target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_pushTime = Utils.findRequiredViewAsType(source, R.id.tv_pushTime, "field 'tv_pushTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MessageDetails target = this.target;
    // Target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_pushTime = null;
    target.tv_content = null;
  }
}
