/*
 * Wires Ac_ButtonRescue to its layout. The constructor looks up four views into the activity's
 * fields and attaches a debounced listener to three clickable views. unbind() undoes both, after
 * which this instance cannot be used again.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

/**
 * Binds Ac_ButtonRescue's fields; the car row, the place row and the submit button go to onClick.
 */
public class Ac_ButtonRescue_ViewBinding implements Unbinder {
  private Ac_ButtonRescue target;

  /**
   * Holds ll_car, ll_address and btn_submit in that order only so unbind() can detach their
   * listeners; it is null after unbind().
   */
  private View[] clickViews;

  @UiThread
  public Ac_ButtonRescue_ViewBinding(Ac_ButtonRescue target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_ButtonRescue_ViewBinding(final Ac_ButtonRescue target, View source) {
    this.target = target;

    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", EditText.class);
    target.rv_validate_mug = Utils.findRequiredViewAsType(source, R.id.rv_validate_mug, "field 'rv_validate_mug'", RecyclerView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'")};
    for (View view : clickViews) {
      // Each view gets its own listener instance that passes the clicked view on, so onClick can
      // tell the three apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_ButtonRescue target = this.target;
    // A second unbind() throws rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car = null;
    target.tv_address = null;
    target.edt_describe = null;
    target.rv_validate_mug = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
