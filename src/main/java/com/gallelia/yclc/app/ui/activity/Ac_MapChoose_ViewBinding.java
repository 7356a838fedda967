/*
 * Wires the map-choosing activity's views to its fields. The map view, two recycler lists and the
 * shape-name text field are looked up by resource id in a root view and stored on the activity,
 * and unbind later clears them. Construct the binding only after the layout is set, because every
 * lookup is required.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gallelia.yclc.R;

public class Ac_MapChoose_ViewBinding implements Unbinder {
  private Ac_MapChoose target;

  @UiThread
  public Ac_MapChoose_ViewBinding(Ac_MapChoose target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_MapChoose_ViewBinding(Ac_MapChoose target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.rcy_point = Utils.findRequiredViewAsType(source, R.id.rcy_point, "field 'rcy_point'", RecyclerView.class);
    target.edt_shape_name = Utils.findRequiredViewAsType(source, R.id.edt_shape_name, "field 'edt_shape_name'", EditText.class);
    target.rcy_poi = Utils.findRequiredViewAsType(source, R.id.rcy_poi, "field 'rcy_poi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MapChoose target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rcy_point = null;
    target.edt_shape_name = null;
    target.rcy_poi = null;
  }
}
