/*
 * Connects Ac_Recharge to its inflated layout. The constructor finds each required view by id,
 * casts the two check boxes and the amount field into the activity's fields, and attaches
 * debouncing click listeners that all forward to the activity's single onClick. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 * unbind clears those fields and listeners; a second call throws IllegalStateException.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_Recharge_ViewBinding implements Unbinder {
  private Ac_Recharge target;

  /**
   * References kept so unbind can detach each listener; tv_price has no listener, so no reference
   * is kept for it.
   */
  private View cbxApliyView;
  private View cbxWeChatView;
  private View rlWchatView;
  private View btnPayView;
  private View rlApliyView;

  @UiThread
  public Ac_Recharge_ViewBinding(Ac_Recharge target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_Recharge_ViewBinding(final Ac_Recharge target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cbx_apliy, "field 'cbx_apliy' and method 'onClick'");
    target.cbx_apliy = Utils.castView(view, R.id.cbx_apliy, "field 'cbx_apliy'", CheckBox.class);
    cbxApliyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on pay triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_weChat, "field 'cbx_weChat' and method 'onClick'");
    target.cbx_weChat = Utils.castView(view, R.id.cbx_weChat, "field 'cbx_weChat'", CheckBox.class);
    cbxWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field is only cast and stored; its text is read through the watcher set up in
    // initView.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_wchat, "method 'onClick'");
    rlWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apliy, "method 'onClick'");
    rlApliyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Recharge target = this.target;
    // target is nulled first, so a repeated unbind fails at this check instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbx_apliy = null;
    target.cbx_weChat = null;
    target.tv_price = null;

    cbxApliyView.setOnClickListener(null);
    cbxApliyView = null;
    cbxWeChatView.setOnClickListener(null);
    cbxWeChatView = null;
    rlWchatView.setOnClickListener(null);
    rlWchatView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlApliyView.setOnClickListener(null);
    rlApliyView = null;
  }
}
