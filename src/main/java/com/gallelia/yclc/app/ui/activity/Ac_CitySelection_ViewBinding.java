/*
 * Binds the six views of Ac_CitySelection: the rcy_recent_city and rcy_city recycler views, the
 * location text, the indexed list, its index bar and the hint TextView the activity hands to the
 * index bar. No click listeners are attached here, because item clicks are handled through the
 * activity's adapters. unbind nulls these fields and clears target, so calling it a second time
 * throws IllegalStateException.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.gallelia.yclc.R;

public class Ac_CitySelection_ViewBinding implements Unbinder {
  private Ac_CitySelection target;

  @UiThread
  public Ac_CitySelection_ViewBinding(Ac_CitySelection target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_CitySelection_ViewBinding(Ac_CitySelection target, View source) {
    this.target = target;

    target.rcy_recent_city = Utils.findRequiredViewAsType(source, R.id.rcy_recent_city, "field 'rcy_recent_city'", RecyclerView.class);
    target.rcy_city = Utils.findRequiredViewAsType(source, R.id.rcy_city, "field 'rcy_city'", RecyclerView.class);
    target.tv_city_location = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'tv_city_location'", TextView.class);
    // Here the layout ids differ from the field names (rv becomes mRv, indexBar becomes
    // mIndexBar), so renaming either side means updating these lines.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CitySelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_recent_city = null;
    target.rcy_city = null;
    target.tv_city_location = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
