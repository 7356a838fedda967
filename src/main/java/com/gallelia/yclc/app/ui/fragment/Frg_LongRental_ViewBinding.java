/*
 * Connects the long-rental fragment to its layout: the constructor looks up each view by id,
 * stores the text views and lists into the fragment's fields, and attaches click listeners that
 * forward to the fragment's onClick for the store, city, tenancy, rent and start-time views.
 * unbind reverses this by nulling the fields and detaching the listeners, and can succeed only
 * once per binding.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Frg_LongRental_ViewBinding implements Unbinder {
  private Frg_LongRental target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View takeShopView;
  private View takeCityView;
  private View tvTenancyView;
  private View goRentCarView;
  private View llStarTimeView;

  @UiThread
  public Frg_LongRental_ViewBinding(final Frg_LongRental target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.take_shop, "field 'take_shop' and method 'onClick'");
    target.take_shop = Utils.castView(view, R.id.take_shop, "field 'take_shop'", TextView.class);
    takeShopView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_star_year = Utils.findRequiredViewAsType(source, R.id.tv_star_year, "field 'tv_star_year'", TextView.class);
    target.tv_end_year = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tv_end_year'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_city, "field 'take_city' and method 'onClick'");
    target.take_city = Utils.castView(view, R.id.take_city, "field 'take_city'", TextView.class);
    takeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenancy, "field 'tv_tenancy' and method 'onClick'");
    target.tv_tenancy = Utils.castView(view, R.id.tv_tenancy, "field 'tv_tenancy'", TextView.class);
    tvTenancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcy_tenancy_term = Utils.findRequiredViewAsType(source, R.id.rcy_tenancy_term, "field 'rcy_tenancy_term'", RecyclerView.class);
    target.rcy_recommended_models = Utils.findRequiredViewAsType(source, R.id.rcy_recommended_models, "field 'rcy_recommended_models'", RecyclerView.class);
    // The rent button and the start-time row have no field; only their click is bound.
    view = Utils.findRequiredView(source, R.id.go_rent_car, "method 'onClick'");
    goRentCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star_time, "method 'onClick'");
    llStarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_LongRental target = this.target;
    // A second unbind fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_shop = null;
    target.tv_month = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.tv_star_year = null;
    target.tv_end_year = null;
    target.take_city = null;
    target.tv_tenancy = null;
    target.rcy_tenancy_term = null;
    target.rcy_recommended_models = null;

    // Removing the listeners drops their references to the fragment.
    takeShopView.setOnClickListener(null);
    takeShopView = null;
    takeCityView.setOnClickListener(null);
    takeCityView = null;
    tvTenancyView.setOnClickListener(null);
    tvTenancyView = null;
    goRentCarView.setOnClickListener(null);
    goRentCarView = null;
    llStarTimeView.setOnClickListener(null);
    llStarTimeView = null;
  }
}
