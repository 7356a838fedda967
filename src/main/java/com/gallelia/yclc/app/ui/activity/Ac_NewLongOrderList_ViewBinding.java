/*
 * Connects the five view fields of Ac_NewLongOrderList to the views with matching ids and clears
 * them again. The one-argument constructor looks them up from the activity window's decor view;
 * each lookup throws if the id is missing or the view has another type. unbind nulls every field
 * and drops the target, so calling it twice throws IllegalStateException.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Ac_NewLongOrderList_ViewBinding implements Unbinder {
  private Ac_NewLongOrderList target;

  @UiThread
  public Ac_NewLongOrderList_ViewBinding(Ac_NewLongOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_NewLongOrderList_ViewBinding(Ac_NewLongOrderList target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_NewLongOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding cannot act on the activity again.
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.llSearch = null;
  }
}
