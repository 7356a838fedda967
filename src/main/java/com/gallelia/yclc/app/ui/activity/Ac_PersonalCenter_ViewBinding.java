/*
 * Connects the personal-center layout to the activity. The two-argument constructor finds each
 * required view by id, assigns the nine widget fields the activity reads, and gives fourteen views
 * a debouncing click listener that forwards to target.onClick. The clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and these
 * listeners once; a second call throws.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_PersonalCenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private Ac_PersonalCenter target;

  /**
   * Each clickable view is stored so unbind can remove its listener, including views that have no
   * matching field on the activity.
   */
  private View imgHeardView;
  private View imgAuthenticationView;
  private View tvLongOrderView;
  private View tvShortRenView;
  private View tvLongRentView;
  private View llRechargeView;
  private View tvRescueView;
  private View llCouponView;
  private View rlCallPhoneView;
  private View tvIllegalView;
  private View tvTravelBookingView;
  private View tvShareView;
  private View rlHelpView;
  private View tvInvoiceView;

  @UiThread
  public Ac_PersonalCenter_ViewBinding(Ac_PersonalCenter target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_PersonalCenter_ViewBinding(final Ac_PersonalCenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_heard, "field 'img_heard' and method 'onClick'");
    // castView checks the type, so the same view serves as both the activity's field and a click
    // source.
    target.img_heard = Utils.castView(view, R.id.img_heard, "field 'img_heard'", ImageView.class);
    imgHeardView = view;
    // The debouncing listener filters rapid repeated clicks before doClick passes the view to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a combined lookup and cast, with no listener and no local reference.
    target.tv_levelName = Utils.findRequiredViewAsType(source, R.id.tv_levelName, "field 'tv_levelName'", TextView.class);
    target.tv_couponNum = Utils.findRequiredViewAsType(source, R.id.tv_couponNum, "field 'tv_couponNum'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_deposit_amount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tv_deposit_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_authentication, "field 'img_authentication' and method 'onClick'");
    target.img_authentication = Utils.castView(view, R.id.img_authentication, "field 'img_authentication'", ImageView.class);
    imgAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long_order, "field 'tv_long_order' and method 'onClick'");
    target.tv_long_order = Utils.castView(view, R.id.tv_long_order, "field 'tv_long_order'", TextView.class);
    tvLongOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks: no field is assigned on the activity, only the local reference
    // used by unbind.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "method 'onClick'");
    rlCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rescue, "method 'onClick'");
    tvRescueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illegal, "method 'onClick'");
    tvIllegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_short_ren, "method 'onClick'");
    tvShortRenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long_rent, "method 'onClick'");
    tvLongRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_travel_booking, "method 'onClick'");
    tvTravelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "method 'onClick'");
    tvInvoiceView = view;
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
    // Copies the target locally before clearing the field, so the nulling below still reaches the
    // activity.
    Ac_PersonalCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call hit the exception above.
    this.target = null;

    // After this, the activity's widget fields are null, so any later code in it that touches them
    // must not run.
    target.img_heard = null;
    target.tv_levelName = null;
    target.tv_couponNum = null;
    target.tv_integral = null;
    target.tv_nick_name = null;
    target.tv_deposit = null;
    target.tv_deposit_amount = null;
    target.img_authentication = null;
    target.tv_long_order = null;

    // Removing each listener drops the view's reference back to the activity through its onClick
    // forwarding.
    imgHeardView.setOnClickListener(null);
    imgHeardView = null;
    imgAuthenticationView.setOnClickListener(null);
    imgAuthenticationView = null;
    tvLongOrderView.setOnClickListener(null);
    tvLongOrderView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    rlCallPhoneView.setOnClickListener(null);
    rlCallPhoneView = null;
    tvRescueView.setOnClickListener(null);
    tvRescueView = null;
    tvIllegalView.setOnClickListener(null);
    tvIllegalView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvShortRenView.setOnClickListener(null);
    tvShortRenView = null;
    tvLongRentView.setOnClickListener(null);
    tvLongRentView = null;
    tvTravelBookingView.setOnClickListener(null);
    tvTravelBookingView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
  }
}
