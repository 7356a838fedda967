/*
 * Binds the map activity's map view and its name and address labels to the activity's fields by
 * resource id, and releases them in unbind. Each lookup is required, so construction fails if the
 * layout lacks any of the three ids or holds a view of another type at one of them.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gallelia.yclc.R;

public class Ac_Map_ViewBinding implements Unbinder {
  private Ac_Map target;

  @UiThread
  public Ac_Map_ViewBinding(Ac_Map target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Map_ViewBinding(Ac_Map target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Map target = this.target;
    // Target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_name = null;
    target.tv_address = null;
  }
}
