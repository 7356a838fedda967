/*
 * Connects Ac_OrderDetails to its layout. The second constructor fills 33 view fields and attaches
 * 11 debounced click listeners, and unbind() reverses both. Clicks go to two handlers:
 * CarOperation(View) for the find-car, open-door and return-car views, and onClick(View) for the
 * other eight. Each handler receives the clicked view, so it can branch on the view's id.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

/**
 * Binds the views of Ac_OrderDetails and routes their clicks. Views that have a click handler
 * are also kept here, so unbind() can detach their listeners.
 */
public class Ac_OrderDetails_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(); a null value is how a repeated unbind() is detected.
   */
  private Ac_OrderDetails target;

  /**
   * Each of these fields holds a view with a click listener. Seven match activity fields, and four
   * (the two navigation images, rl_call_phone and tv_cost_detail) exist only here.
   */
  private View tvPayIllegalView;
  private View tvRenewView;
  private View tvOrderPayView;
  private View tvEvaluationView;
  private View llFindCarView;
  private View llOpenDoorView;
  private View llReturnCarView;
  private View imgTakeNavigationView;
  private View imgReturnNavigationView;
  private View rlCallPhoneView;
  private View tvCostDetailView;

  @UiThread
  public Ac_OrderDetails_ViewBinding(Ac_OrderDetails target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws here, naming the
   * field or method in the message.
   */
  @UiThread
  public Ac_OrderDetails_ViewBinding(final Ac_OrderDetails target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves the cast
    // and the listener.
    View view;
    // The first five lookups bind LinearLayouts and the rest of this run bind TextViews. The class
    // passed decides the cast and makes binding fail if the layout declares another type.
    target.ll_car_deposit = Utils.findRequiredViewAsType(source, R.id.ll_car_deposit, "field 'll_car_deposit'", LinearLayout.class);
    target.ly_illegal_menu = Utils.findRequiredViewAsType(source, R.id.ly_illegal_menu, "field 'ly_illegal_menu'", LinearLayout.class);
    target.ll_illegal = Utils.findRequiredViewAsType(source, R.id.ll_illegal, "field 'll_illegal'", LinearLayout.class);
    target.ll_pay_un_menu = Utils.findRequiredViewAsType(source, R.id.ll_pay_un_menu, "field 'll_pay_un_menu'", LinearLayout.class);
    target.ll_pay_un_prompt = Utils.findRequiredViewAsType(source, R.id.ll_pay_un_prompt, "field 'll_pay_un_prompt'", LinearLayout.class);
    target.tv_car_deposit_status = Utils.findRequiredViewAsType(source, R.id.tv_car_deposit_status, "field 'tv_car_deposit_status'", TextView.class);
    target.tv_car_deposit = Utils.findRequiredViewAsType(source, R.id.tv_car_deposit, "field 'tv_car_deposit'", TextView.class);
    target.tv_illegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tv_illegal'", TextView.class);
    target.tv_illegal_status = Utils.findRequiredViewAsType(source, R.id.tv_illegal_status, "field 'tv_illegal_status'", TextView.class);
    target.tv_modelName = Utils.findRequiredViewAsType(source, R.id.tv_modelName, "field 'tv_modelName'", TextView.class);
    target.tv_modelInfo = Utils.findRequiredViewAsType(source, R.id.tv_modelInfo, "field 'tv_modelInfo'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_carPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_carPlateNo, "field 'tv_carPlateNo'", TextView.class);
    target.tv_orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tv_orderStatus'", TextView.class);
    target.tv_order_price_type = Utils.findRequiredViewAsType(source, R.id.tv_order_price_type, "field 'tv_order_price_type'", TextView.class);
    target.tv_orderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tv_orderAmount'", TextView.class);
    // tv_pay_illegal is both a field and a click source, so one found view feeds castView for the
    // field and carries the listener below.
    view = Utils.findRequiredView(source, R.id.tv_pay_illegal, "field 'tv_pay_illegal' and method 'onClick'");
    target.tv_pay_illegal = Utils.castView(view, R.id.tv_pay_illegal, "field 'tv_pay_illegal'", TextView.class);
    tvPayIllegalView = view;
    // The listener passes the clicked view rather than a fixed id, so onClick must recognise
    // tv_pay_illegal by the view's id among its eight sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These nine TextViews only hold values and get no listener, so unbind() covers them with null
    // assignments alone.
    target.tv_isTakeCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_isTakeCarDoor, "field 'tv_isTakeCarDoor'", TextView.class);
    target.tv_star_year_month = Utils.findRequiredViewAsType(source, R.id.tv_star_year_month, "field 'tv_star_year_month'", TextView.class);
    target.tv_star_week = Utils.findRequiredViewAsType(source, R.id.tv_star_week, "field 'tv_star_week'", TextView.class);
    target.tv_startParkName = Utils.findRequiredViewAsType(source, R.id.tv_startParkName, "field 'tv_startParkName'", TextView.class);
    target.tv_isBackCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_isBackCarDoor, "field 'tv_isBackCarDoor'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_week = Utils.findRequiredViewAsType(source, R.id.tv_end_week, "field 'tv_end_week'", TextView.class);
    target.tv_terminalParkName = Utils.findRequiredViewAsType(source, R.id.tv_terminalParkName, "field 'tv_terminalParkName'", TextView.class);
    target.tv_orderDuration = Utils.findRequiredViewAsType(source, R.id.tv_orderDuration, "field 'tv_orderDuration'", TextView.class);
    // tv_renew, tv_order_pay and tv_evaluation follow the same field-plus-listener pattern, and
    // all three call onClick.
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tv_renew' and method 'onClick'");
    target.tv_renew = Utils.castView(view, R.id.tv_renew, "field 'tv_renew'", TextView.class);
    tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tv_order_pay' and method 'onClick'");
    target.tv_order_pay = Utils.castView(view, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tv_evaluation' and method 'onClick'");
    target.tv_evaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target field is car_url, but the layout id is tv_car_url.
    target.car_url = Utils.findRequiredViewAsType(source, R.id.tv_car_url, "field 'car_url'", ImageView.class);
    // The three views ll_find_car, ll_open_door and ll_return_car share CarOperation(View) rather
    // than onClick, so that handler tells them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_find_car, "field 'll_find_car' and method 'CarOperation'");
    target.ll_find_car = Utils.castView(view, R.id.ll_find_car, "field 'll_find_car'", LinearLayout.class);
    llFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarOperation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_door, "field 'll_open_door' and method 'CarOperation'");
    target.ll_open_door = Utils.castView(view, R.id.ll_open_door, "field 'll_open_door'", LinearLayout.class);
    llOpenDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarOperation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_car, "field 'll_return_car' and method 'CarOperation'");
    target.ll_return_car = Utils.castView(view, R.id.ll_return_car, "field 'll_return_car'", LinearLayout.class);
    llReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarOperation(p0);
      }
    });
    // These views get only a listener and no field. They are kept here solely so unbind() can
    // clear them.
    view = Utils.findRequiredView(source, R.id.img_take_navigation, "method 'onClick'");
    imgTakeNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_take_navigation and img_return_navigation both go to onClick, each passing itself so the
    // handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.img_return_navigation, "method 'onClick'");
    imgReturnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_call_phone and tv_cost_detail are further onClick sources without activity fields.
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "method 'onClick'");
    rlCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_detail, "method 'onClick'");
    tvCostDetailView = view;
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
    // Reads target into a local so the field can be cleared at once while the method still nulls
    // the activity's fields.
    Ac_OrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 33 fields set in the constructor, including car_url, which was bound from the id
    // tv_car_url. Adding a binding means adding its line here too.
    target.ll_car_deposit = null;
    target.ly_illegal_menu = null;
    target.ll_illegal = null;
    target.ll_pay_un_menu = null;
    target.ll_pay_un_prompt = null;
    target.tv_car_deposit_status = null;
    target.tv_car_deposit = null;
    target.tv_illegal = null;
    target.tv_illegal_status = null;
    target.tv_modelName = null;
    target.tv_modelInfo = null;
    target.tv_orderNo = null;
    target.tv_carPlateNo = null;
    target.tv_orderStatus = null;
    target.tv_order_price_type = null;
    target.tv_orderAmount = null;
    target.tv_pay_illegal = null;
    target.tv_isTakeCarDoor = null;
    target.tv_star_year_month = null;
    target.tv_star_week = null;
    target.tv_startParkName = null;
    target.tv_isBackCarDoor = null;
    target.tv_end_time = null;
    target.tv_end_week = null;
    target.tv_terminalParkName = null;
    target.tv_orderDuration = null;
    target.tv_renew = null;
    target.tv_order_pay = null;
    target.tv_evaluation = null;
    target.car_url = null;
    target.ll_find_car = null;
    target.ll_open_door = null;
    target.ll_return_car = null;

    // Removes all 11 listeners, whose anonymous classes capture the activity, and drops the view
    // references. None is null here, since the constructor either assigns each one or throws.
    tvPayIllegalView.setOnClickListener(null);
    tvPayIllegalView = null;
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
    llFindCarView.setOnClickListener(null);
    llFindCarView = null;
    llOpenDoorView.setOnClickListener(null);
    llOpenDoorView = null;
    llReturnCarView.setOnClickListener(null);
    llReturnCarView = null;
    imgTakeNavigationView.setOnClickListener(null);
    imgTakeNavigationView = null;
    imgReturnNavigationView.setOnClickListener(null);
    imgReturnNavigationView = null;
    rlCallPhoneView.setOnClickListener(null);
    rlCallPhoneView = null;
    tvCostDetailView.setOnClickListener(null);
    tvCostDetailView = null;
  }
}
