/*
 * Binds the single RecyclerView of Ac_CarPicture to its rcy_car_pic field and clears that field on
 * unbind. unbind may be called only once, since the first call sets target to null and a second
 * call then throws.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_CarPicture_ViewBinding implements Unbinder {
  private Ac_CarPicture target;

  @UiThread
  public Ac_CarPicture_ViewBinding(Ac_CarPicture target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_CarPicture_ViewBinding(Ac_CarPicture target, View source) {
    this.target = target;

    target.rcy_car_pic = Utils.findRequiredViewAsType(source, R.id.rcy_car_pic, "field 'rcy_car_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CarPicture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_car_pic = null;
  }
}
