/*
 * Binds Ac_LongRentalConsult's six text views and sends clicks on btn_submit to submit() through a
 * debounced listener. unbind() nulls the fields and detaches the listener, leaving the binding
 * unusable.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_LongRentalConsult_ViewBinding implements Unbinder {
  private Ac_LongRentalConsult target;

  /**
   * Kept only so unbind() can remove the submit listener, because btn_submit has no field in the
   * activity.
   */
  private View viewSubmit;

  @UiThread
  public Ac_LongRentalConsult_ViewBinding(Ac_LongRentalConsult target) {
    // The decor view is the lookup root, so this constructor must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_LongRentalConsult_ViewBinding(final Ac_LongRentalConsult target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails when the activity binds.
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.edt_contacts = Utils.findRequiredViewAsType(source, R.id.edt_contacts, "field 'edt_contacts'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_company = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edt_company'", EditText.class);
    viewSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_LongRentalConsult target = this.target;
    // Calling unbind() twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_model = null;
    target.tv_city = null;
    target.tv_time = null;
    target.edt_contacts = null;
    target.edt_phone = null;
    target.edt_company = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
