/*
 * Binds Ac_ModifyUserName's nickname field and routes the save button's clicks to its onClick;
 * unbind clears both.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_ModifyUserName_ViewBinding implements Unbinder {
  private Ac_ModifyUserName target;

  /**
   * Save button, kept so unbind can remove its listener.
   */
  private View view2131230834;

  /**
   * Searches from the activity window's decor view.
   */
  @UiThread
  public Ac_ModifyUserName_ViewBinding(Ac_ModifyUserName target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_ModifyUserName_ViewBinding(final Ac_ModifyUserName target, View source) {
    this.target = target;

    View view;
    target.edt_nick_name = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edt_nick_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131230834 = view;
    // Debounced so quick repeat taps on save send one update request rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_ModifyUserName target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_nick_name = null;

    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
