/*
 * Connects an Ac_CarModelDetail activity to its layout. The constructor finds each required view
 * in the source view and stores it in the matching activity field. Clicks on both the car picture
 * and the picture strip go to the same onll_pics method. The two clickable views are also kept in
 * this binder's own fields so that unbind can remove their listeners later. unbind may run only
 * once after construction, because a second call finds target already cleared and throws.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import byc.imagewatcher.ImageWatcher;

import com.gallelia.yclc.R;

public class Ac_CarModelDetail_ViewBinding implements Unbinder {
  private Ac_CarModelDetail target;

  private View view2131231076;

  private View view2131231144;

  @UiThread
  public Ac_CarModelDetail_ViewBinding(Ac_CarModelDetail target) {
    // With no explicit source, views are searched in the whole window decor view, so the activity
    // must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_CarModelDetail_ViewBinding(final Ac_CarModelDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.vImageWatcher = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'vImageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.iv_carpic, "field 'ivCarpic' and method 'onll_pics'");
    target.ivCarpic = Utils.castView(view, R.id.iv_carpic, "field 'ivCarpic'", ImageView.class);
    view2131231076 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on the picture
    // calls onll_pics once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_pics();
      }
    });
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pics, "field 'llPics' and method 'onll_pics'");
    target.llPics = Utils.castView(view, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_pics();
      }
    });
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CarModelDetail target = this.target;
    // Setting target to null on the first call is what makes any later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImageWatcher = null;
    target.ivCarpic = null;
    target.tvPicCount = null;
    target.llPics = null;
    target.tvCarmodel = null;
    target.tvColor = null;
    target.tvSeries = null;
    target.tvLabel = null;
    target.tvLabel2 = null;
    target.rvRecord = null;

    // Removing the listeners drops the anonymous classes that reference the activity through
    // target.
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
  }
}
