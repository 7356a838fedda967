/*
 * Connects Ac_OrderConfirm to its layout. The second constructor fills 26 view fields and attaches
 * 14 debounced click listeners, and unbind() reverses both. Clicks go to four handlers:
 * onClick(View) receives the clicked view, while onPreAuthorization(), onPreShop() and OnLine()
 * are each reached from a checkbox and from a matching text view. Tapping either view of a pair
 * therefore runs the same handler.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.ui.view.ITextView;

/**
 * Binds the views of Ac_OrderConfirm and routes their clicks. Views that have a click handler
 * are also kept here, so unbind() can detach their listeners.
 */
public class Ac_OrderConfirm_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value means the binding is spent.
   */
  private Ac_OrderConfirm target;

  /**
   * Each of these 14 fields holds a view with a click listener, whether or not the activity has a
   * field for it. unbind() uses them to detach every listener.
   */
  private View cbOrderExplainView;
  private View tvChooseCouponsView;
  private View cbOnlineView;
  private View cbOfflineView;
  private View cbPreAuthorizationView;
  private View cbPreShopView;
  private View cbDepositOnLineView;
  private View llCbOfflineView;
  private View llCbOnlineView;
  private View tvConfirmOrderView;
  private View tvAgreementReturnView;
  private View tvPreAuthorizationView;
  private View tvPreShopView;
  private View tvDepositOnLineView;

  @UiThread
  public Ac_OrderConfirm_ViewBinding(Ac_OrderConfirm target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any view tree that contains these ids, such as the decor view the other
   * constructor passes. Every lookup is required, so a missing id or a view of the wrong type
   * throws at bind time, and the message names the field or method.
   */
  @UiThread
  public Ac_OrderConfirm_ViewBinding(final Ac_OrderConfirm target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: one found instance is cast into
    // the target field and also stored for unbinding.
    View view;
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_car_config = Utils.findRequiredViewAsType(source, R.id.tv_car_config, "field 'tv_car_config'", TextView.class);
    target.img_car_pic = Utils.findRequiredViewAsType(source, R.id.img_car_pic, "field 'img_car_pic'", ImageView.class);
    target.tv_isTakeCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_isTakeCarDoor, "field 'tv_isTakeCarDoor'", TextView.class);
    target.tv_isBackCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_isBackCarDoor, "field 'tv_isBackCarDoor'", TextView.class);
    // The lookups in this run bind plain TextViews and one ImageView without listeners, so
    // unbind() only has to null them.
    target.tv_take_car_time = Utils.findRequiredViewAsType(source, R.id.tv_take_car_time, "field 'tv_take_car_time'", TextView.class);
    target.tv_return_car_time = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'tv_return_car_time'", TextView.class);
    target.tv_orderDuration = Utils.findRequiredViewAsType(source, R.id.tv_orderDuration, "field 'tv_orderDuration'", TextView.class);
    target.tv_carVehicleRental = Utils.findRequiredViewAsType(source, R.id.tv_carVehicleRental, "field 'tv_carVehicleRental'", TextView.class);
    target.tv_carVehicleRental_details = Utils.findRequiredViewAsType(source, R.id.tv_carVehicleRental_details, "field 'tv_carVehicleRental_details'", TextView.class);
    target.tv_yajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tv_yajin'", TextView.class);
    target.tv_take_car_locations = Utils.findRequiredViewAsType(source, R.id.tv_take_car_locations, "field 'tv_take_car_locations'", TextView.class);
    target.tv_return_car_location = Utils.findRequiredViewAsType(source, R.id.tv_return_car_location, "field 'tv_return_car_location'", TextView.class);
    // Eight views share onClick(View), which tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.cb_order_explain, "field 'cb_order_explain' and method 'onClick'");
    // castView only narrows a view that findRequiredView already returned, using the field name in
    // the error if the type does not match.
    target.cb_order_explain = Utils.castView(view, R.id.cb_order_explain, "field 'cb_order_explain'", CheckBox.class);
    cbOrderExplainView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_carRentalAmount = Utils.findRequiredViewAsType(source, R.id.tv_carRentalAmount, "field 'tv_carRentalAmount'", TextView.class);
    // tv_choose_coupons follows the same pattern: one instance becomes both the activity field and
    // the host of a listener that calls the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_choose_coupons, "field 'tv_choose_coupons' and method 'onClick'");
    target.tv_choose_coupons = Utils.castView(view, R.id.tv_choose_coupons, "field 'tv_choose_coupons'", TextView.class);
    tvChooseCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_explain is bound as the app's ITextView class, so the layout must declare that type at
    // this id or binding throws.
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", ITextView.class);
    target.rcy_order_change = Utils.findRequiredViewAsType(source, R.id.rcy_order_change, "field 'rcy_order_change'", RecyclerView.class);
    // cb_online and cb_offline go to onClick, as do the views ll_cb_online and ll_cb_offline bound
    // further down. Either the box or that view can therefore start the same handling.
    view = Utils.findRequiredView(source, R.id.cb_online, "field 'cb_online' and method 'onClick'");
    target.cb_online = Utils.castView(view, R.id.cb_online, "field 'cb_online'", CheckBox.class);
    cbOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_offline, "field 'cb_offline' and method 'onClick'");
    target.cb_offline = Utils.castView(view, R.id.cb_offline, "field 'cb_offline'", CheckBox.class);
    cbOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onPreAuthorization(), onPreShop() and OnLine() take no argument, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.cb_pre_authorization, "field 'cb_pre_authorization' and method 'onPreAuthorization'");
    // This checkbox and tv_pre_authorization further down both call onPreAuthorization(), so the
    // handler runs the same way whichever view is tapped.
    target.cb_pre_authorization = Utils.castView(view, R.id.cb_pre_authorization, "field 'cb_pre_authorization'", CheckBox.class);
    cbPreAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreAuthorization();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pre_shop, "field 'cb_pre_shop' and method 'onPreShop'");
    // cb_pre_shop is paired the same way with tv_pre_shop, and both call onPreShop().
    target.cb_pre_shop = Utils.castView(view, R.id.cb_pre_shop, "field 'cb_pre_shop'", CheckBox.class);
    cbPreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreShop();
      }
    });
    // The field is cb_depositOnLine but its handler is OnLine(), which tv_depositOnLine also
    // calls.
    view = Utils.findRequiredView(source, R.id.cb_depositOnLine, "field 'cb_depositOnLine' and method 'OnLine'");
    target.cb_depositOnLine = Utils.castView(view, R.id.cb_depositOnLine, "field 'cb_depositOnLine'", CheckBox.class);
    cbDepositOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLine();
      }
    });
    // tv_auth_success and tv_html get fields but no listener, so no view reference is kept for
    // them here.
    target.tv_auth_success = Utils.findRequiredViewAsType(source, R.id.tv_auth_success, "field 'tv_auth_success'", TextView.class);
    target.tv_html = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tv_html'", TextView.class);
    // These views get only a listener and no field. They are kept here solely so unbind() can
    // clear them.
    view = Utils.findRequiredView(source, R.id.ll_cb_offline, "method 'onClick'");
    llCbOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_online, "method 'onClick'");
    llCbOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_confirm_order and tv_agreement_return also reach the shared onClick, which has to
    // recognise their ids alongside the checkbox ids above.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'onClick'");
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_return, "method 'onClick'");
    tvAgreementReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the second trigger for onPreAuthorization(); tv_pre_shop and tv_depositOnLine below
    // do the same for onPreShop() and OnLine().
    view = Utils.findRequiredView(source, R.id.tv_pre_authorization, "method 'onPreAuthorization'");
    tvPreAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreAuthorization();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_shop, "method 'onPreShop'");
    tvPreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depositOnLine, "method 'OnLine'");
    tvDepositOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the method can still null the
    // activity's fields.
    Ac_OrderConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Nulls all 26 fields the constructor set, so the activity holds no views after unbinding. A
    // binding added to the constructor needs a matching line here.
    target.tv_car_name = null;
    target.tv_car_config = null;
    target.img_car_pic = null;
    target.tv_isTakeCarDoor = null;
    target.tv_isBackCarDoor = null;
    target.tv_take_car_time = null;
    target.tv_return_car_time = null;
    target.tv_orderDuration = null;
    target.tv_carVehicleRental = null;
    target.tv_carVehicleRental_details = null;
    target.tv_yajin = null;
    target.tv_take_car_locations = null;
    target.tv_return_car_location = null;
    target.cb_order_explain = null;
    target.tv_order_price = null;
    target.tv_carRentalAmount = null;
    target.tv_choose_coupons = null;
    target.tv_explain = null;
    target.rcy_order_change = null;
    target.cb_online = null;
    target.cb_offline = null;
    target.cb_pre_authorization = null;
    target.cb_pre_shop = null;
    target.cb_depositOnLine = null;
    target.tv_auth_success = null;
    target.tv_html = null;

    // Detaches all 14 listeners, including those on views without a field, then drops the
    // references. None of these fields is null here, because the constructor either assigns every
    // one or throws.
    cbOrderExplainView.setOnClickListener(null);
    cbOrderExplainView = null;
    tvChooseCouponsView.setOnClickListener(null);
    tvChooseCouponsView = null;
    cbOnlineView.setOnClickListener(null);
    cbOnlineView = null;
    cbOfflineView.setOnClickListener(null);
    cbOfflineView = null;
    cbPreAuthorizationView.setOnClickListener(null);
    cbPreAuthorizationView = null;
    cbPreShopView.setOnClickListener(null);
    cbPreShopView = null;
    cbDepositOnLineView.setOnClickListener(null);
    cbDepositOnLineView = null;
    llCbOfflineView.setOnClickListener(null);
    llCbOfflineView = null;
    llCbOnlineView.setOnClickListener(null);
    llCbOnlineView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
    tvAgreementReturnView.setOnClickListener(null);
    tvAgreementReturnView = null;
    tvPreAuthorizationView.setOnClickListener(null);
    tvPreAuthorizationView = null;
    tvPreShopView.setOnClickListener(null);
    tvPreShopView = null;
    tvDepositOnLineView.setOnClickListener(null);
    tvDepositOnLineView = null;
  }
}
