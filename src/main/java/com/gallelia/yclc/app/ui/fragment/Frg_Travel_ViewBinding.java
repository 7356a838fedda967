/*
 * Fills Frg_Travel's single RecyclerView field from the layout on construction and nulls it in
 * unbind; a second unbind throws.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Frg_Travel_ViewBinding implements Unbinder {
  private Frg_Travel target;

  @UiThread
  public Frg_Travel_ViewBinding(Frg_Travel target, View source) {
    this.target = target;

    // Throws when today_special_offer is missing from source or is not a RecyclerView.
    target.today_special_offer = Utils.findRequiredViewAsType(source, R.id.today_special_offer, "field 'today_special_offer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Travel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.today_special_offer = null;
  }
}
