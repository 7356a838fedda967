/*
 * Connects the Frg_ShortRental layout to that fragment. The constructor fills eighteen view fields
 * on the fragment and gives eleven views a click listener that forwards to target.onClick(View).
 * unbind reverses both steps. Each of the eleven clickable views is also kept in one of this
 * class's own View fields so unbind can later detach its listener. All clicks arrive at the same
 * onClick, so that method has to tell them apart by the view it receives.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Frg_ShortRental_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private Frg_ShortRental target;

  /**
   * One field per clickable view, held only so unbind can remove that view's listener, since every
   * listener keeps a reference to target.
   */
  private View llTakeView;
  private View takeCityNameView;
  private View returnCityNameView;
  private View takeCarLocationsView;
  private View returnCarLocationsView;
  private View cbSendCarView;
  private View cbTakeCarView;
  private View goTakeCarView;
  private View llSendView;
  private View llTakeDateView;
  private View llStartDateView;

  @UiThread
  public Frg_ShortRental_ViewBinding(final Frg_ShortRental target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found, cast into the fragment's
    // field, kept here, then given its listener.
    View view;
    // These four views only get fields; taps on them are not forwarded to onClick.
    target.rcy_recommended_models = Utils.findRequiredViewAsType(source, R.id.rcy_recommended_models, "field 'rcy_recommended_models'", RecyclerView.class);
    target.ll_home_pick_car = Utils.findRequiredViewAsType(source, R.id.ll_home_pick_car, "field 'll_home_pick_car'", LinearLayout.class);
    target.sw_service = Utils.findRequiredViewAsType(source, R.id.sw_service, "field 'sw_service'", Switch.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // findRequiredView throws when the id is missing; castView then throws, naming the quoted
    // field, if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_take, "field 'll_take' and method 'onClick'");
    target.ll_take = Utils.castView(view, R.id.ll_take, "field 'll_take'", LinearLayout.class);
    llTakeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a reset it
    // posts, so a quick double tap reaches onClick once. The flag is shared by all such listeners,
    // so a tap on another view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener calls the same onClick with the clicked view, not with a per-view method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_city_name, "field 'take_city_name' and method 'onClick'");
    target.take_city_name = Utils.castView(view, R.id.take_city_name, "field 'take_city_name'", TextView.class);
    takeCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_city_name, "field 'return_city_name' and method 'onClick'");
    target.return_city_name = Utils.castView(view, R.id.return_city_name, "field 'return_city_name'", TextView.class);
    returnCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_locations, "field 'take_car_locations' and method 'onClick'");
    target.take_car_locations = Utils.castView(view, R.id.take_car_locations, "field 'take_car_locations'", TextView.class);
    takeCarLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_car_locations, "field 'return_car_locations' and method 'onClick'");
    target.return_car_locations = Utils.castView(view, R.id.return_car_locations, "field 'return_car_locations'", TextView.class);
    returnCarLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CheckBox toggles its checked state before click listeners run, so onClick sees the new
    // state for both check boxes.
    view = Utils.findRequiredView(source, R.id.cb_send_car, "field 'cb_send_car' and method 'onClick'");
    target.cb_send_car = Utils.castView(view, R.id.cb_send_car, "field 'cb_send_car'", CheckBox.class);
    cbSendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_take_car, "field 'cb_take_car' and method 'onClick'");
    target.cb_take_car = Utils.castView(view, R.id.cb_take_car, "field 'cb_take_car'", CheckBox.class);
    cbTakeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five text views and the switch get fields only; their clicks are not forwarded.
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_star_year_month = Utils.findRequiredViewAsType(source, R.id.tv_star_year_month, "field 'tv_star_year_month'", TextView.class);
    target.tv_star_week = Utils.findRequiredViewAsType(source, R.id.tv_star_week, "field 'tv_star_week'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_week = Utils.findRequiredViewAsType(source, R.id.tv_end_week, "field 'tv_end_week'", TextView.class);
    target.sw_self_help = Utils.findRequiredViewAsType(source, R.id.sw_self_help, "field 'sw_self_help'", Switch.class);
    view = Utils.findRequiredView(source, R.id.go_take_car, "field 'go_take_car' and method 'onClick'");
    target.go_take_car = Utils.castView(view, R.id.go_take_car, "field 'go_take_car'", Button.class);
    goTakeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_send, ll_take_date and ll_startDate have no field on the fragment, so the quoted text
    // names only the method; they are kept here just for the listener.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_date, "method 'onClick'");
    llTakeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startDate, "method 'onClick'");
    llStartDateView = view;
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
    Frg_ShortRental target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws above before touching any view.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of this layout.
    target.rcy_recommended_models = null;
    target.ll_home_pick_car = null;
    target.sw_service = null;
    target.tv_send = null;
    target.ll_take = null;
    target.take_city_name = null;
    target.return_city_name = null;
    target.take_car_locations = null;
    target.return_car_locations = null;
    target.cb_send_car = null;
    target.cb_take_car = null;
    target.tv_day = null;
    target.tv_star_year_month = null;
    target.tv_star_week = null;
    target.tv_end_time = null;
    target.tv_end_week = null;
    target.sw_self_help = null;
    target.go_take_car = null;

    // Listeners come off before the kept views are released, because each listener holds target; a
    // view left with one would keep the fragment reachable.
    llTakeView.setOnClickListener(null);
    llTakeView = null;
    takeCityNameView.setOnClickListener(null);
    takeCityNameView = null;
    returnCityNameView.setOnClickListener(null);
    returnCityNameView = null;
    takeCarLocationsView.setOnClickListener(null);
    takeCarLocationsView = null;
    returnCarLocationsView.setOnClickListener(null);
    returnCarLocationsView = null;
    cbSendCarView.setOnClickListener(null);
    cbSendCarView = null;
    cbTakeCarView.setOnClickListener(null);
    cbTakeCarView = null;
    goTakeCarView.setOnClickListener(null);
    goTakeCarView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
    llTakeDateView.setOnClickListener(null);
    llTakeDateView = null;
    llStartDateView.setOnClickListener(null);
    llStartDateView = null;
  }
}
