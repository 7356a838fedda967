/*
 * Connects the views of Ac_OrderPay's layout to its fields and click handler, and undoes this on
 * unbind. The constructor looks up each view by id and fails at once if one is missing. It stores
 * the view in the target's field and sets a debouncing listener that forwards to target.onClick.
 * It also keeps its own reference to each clicked view so that unbind can remove the listeners.
 * unbind nulls the target fields and the listeners, and it may run only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_OrderPay_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind treats a null here as a sign that the bindings are already cleared.
   */
  private Ac_OrderPay target;

  /**
   * These references exist only so unbind can remove the click listener from the same views.
   */
  private View cbxApliyView;
  private View cbxWeChatView;
  private View cbxChangeView;
  private View cbxUnionPayView;
  private View rlChangeView;
  private View rlWchatView;
  private View btnPayView;
  private View rlApliyView;
  private View rlUnionPayView;

  @UiThread
  public Ac_OrderPay_ViewBinding(Ac_OrderPay target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_OrderPay_ViewBinding(final Ac_OrderPay target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cbx_apliy, "field 'cbx_apliy' and method 'onClick'");
    target.cbx_apliy = Utils.castView(view, R.id.cbx_apliy, "field 'cbx_apliy'", CheckBox.class);
    cbxApliyView = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so a
    // double tap on pay sends one request.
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
    view = Utils.findRequiredView(source, R.id.cbx_change, "field 'cbx_change' and method 'onClick'");
    target.cbx_change = Utils.castView(view, R.id.cbx_change, "field 'cbx_change'", CheckBox.class);
    cbxChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_union_pay, "field 'cbx_union_pay' and method 'onClick'");
    target.cbx_union_pay = Utils.castView(view, R.id.cbx_union_pay, "field 'cbx_union_pay'", CheckBox.class);
    cbxUnionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_price and pay_webView get no listener, so findRequiredViewAsType finds and casts them in
    // one step.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rl_change' and method 'onClick'");
    target.rl_change = Utils.castView(view, R.id.rl_change, "field 'rl_change'", RelativeLayout.class);
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pay_webView = Utils.findRequiredViewAsType(source, R.id.my_WebView, "field 'pay_webView'", WebView.class);
    // rl_wchat, btn_pay, rl_apliy and rl_union_pay only get listeners, because Ac_OrderPay has no
    // fields for them.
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
    view = Utils.findRequiredView(source, R.id.rl_union_pay, "method 'onClick'");
    rlUnionPayView = view;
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
    // target is nulled before the fields are cleared, so a second call throws
    // IllegalStateException instead of clearing twice.
    Ac_OrderPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no view references after unbind.
    target.cbx_apliy = null;
    target.cbx_weChat = null;
    target.cbx_change = null;
    target.cbx_union_pay = null;
    target.tv_price = null;
    target.rl_change = null;
    target.pay_webView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    cbxApliyView.setOnClickListener(null);
    cbxApliyView = null;
    cbxWeChatView.setOnClickListener(null);
    cbxWeChatView = null;
    cbxChangeView.setOnClickListener(null);
    cbxChangeView = null;
    cbxUnionPayView.setOnClickListener(null);
    cbxUnionPayView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlWchatView.setOnClickListener(null);
    rlWchatView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlApliyView.setOnClickListener(null);
    rlApliyView = null;
    rlUnionPayView.setOnClickListener(null);
    rlUnionPayView = null;
  }
}
