/*
 * Connects Ac_CarDetails to its layout. The constructor looks up each view by id, stores it in the
 * matching activity field, and routes clicks on the picture and the confirm button to the
 * activity's onClick. unbind later nulls those fields and removes the two click listeners, and it
 * can run only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;
import com.zhouwei.mzbanner.MZBannerView;

public class Ac_CarDetails_ViewBinding implements Unbinder {
  private Ac_CarDetails target;

  private View imgCarPicView;

  private View btnConfirmView;

  @UiThread
  public Ac_CarDetails_ViewBinding(Ac_CarDetails target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_CarDetails_ViewBinding(final Ac_CarDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error message.
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_car_pic, "field 'img_car_pic' and method 'onClick'");
    target.img_car_pic = Utils.castView(view, R.id.img_car_pic, "field 'img_car_pic'", ImageView.class);
    // Kept so unbind can detach the listener.
    imgCarPicView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", TextView.class);
    target.tv_date_range = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'tv_date_range'", TextView.class);
    target.rv_calendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rv_calendar'", RecyclerView.class);
    target.rel_choose_date = Utils.findRequiredViewAsType(source, R.id.rel_choose_date, "field 'rel_choose_date'", RelativeLayout.class);
    target.rcy_car_configuration = Utils.findRequiredViewAsType(source, R.id.rcy_car_configuration, "field 'rcy_car_configuration'", RecyclerView.class);
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.rcy_config = Utils.findRequiredViewAsType(source, R.id.rcy_config, "field 'rcy_config'", RecyclerView.class);
    target.rcy_service_config = Utils.findRequiredViewAsType(source, R.id.rcy_service_config, "field 'rcy_service_config'", RecyclerView.class);
    // The confirm button has no field and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    Ac_CarDetails target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_name = null;
    target.tv_price = null;
    target.img_car_pic = null;
    target.tv_pic_num = null;
    target.tv_date_range = null;
    target.rv_calendar = null;
    target.rel_choose_date = null;
    target.rcy_car_configuration = null;
    target.mMZBanner = null;
    target.rcy_config = null;
    target.rcy_service_config = null;

    // Removing the listeners stops the views from calling back into the cleared activity.
    imgCarPicView.setOnClickListener(null);
    imgCarPicView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
