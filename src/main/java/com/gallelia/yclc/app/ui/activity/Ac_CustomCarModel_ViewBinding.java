/*
 * Binds Ac_CustomCarModel's two input fields and its counter text by id, and wires the submit
 * button to Ac_CustomCarModel.submit through a debouncing listener; unbind clears them again and
 * throws if called twice.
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

public class Ac_CustomCarModel_ViewBinding implements Unbinder {
  private Ac_CustomCarModel target;

  private View view2131230835;

  @UiThread
  public Ac_CustomCarModel_ViewBinding(Ac_CustomCarModel target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_CustomCarModel_ViewBinding(final Ac_CustomCarModel target, View source) {
    this.target = target;

    View view;
    target.edt_customModelName = Utils.findRequiredViewAsType(source, R.id.edt_customModelName, "field 'edt_customModelName'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.tv_input_size = Utils.findRequiredViewAsType(source, R.id.tv_input_size, "field 'tv_input_size'", TextView.class);
    // The button is looked up only to attach the listener and is not stored in the activity;
    // view2131230835 keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CustomCarModel target = this.target;
    // Clearing target first means any later unbind call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_customModelName = null;
    target.edt_phone = null;
    target.tv_input_size = null;

    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
