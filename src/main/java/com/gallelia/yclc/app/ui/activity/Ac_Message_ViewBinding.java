/*
 * Attaches the message-list activity's recycler list, refresh layout and empty-state label to its
 * fields by id, and releases them in unbind. Construction must come after the layout is set, since
 * each required lookup throws on a missing id or a view of another type.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;

public class Ac_Message_ViewBinding implements Unbinder {
  private Ac_Message target;

  @UiThread
  public Ac_Message_ViewBinding(Ac_Message target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Message_ViewBinding(Ac_Message target, View source) {
    this.target = target;

    target.rcy_message = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcy_message'", RecyclerView.class);
    // The field name differs from the layout id refreshLayout, and the id is what is searched for.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Message target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_message = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
