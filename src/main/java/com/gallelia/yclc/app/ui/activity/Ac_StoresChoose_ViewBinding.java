/*
 * Binds the store picker's address text, its two lists and the keyword field by id, and sends taps
 * on tv_search to the activity's search method. unbind clears those fields and the listener, and a
 * second unbind throws. The one-argument constructor uses the window's decor view as root, so the
 * layout must already be set.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_StoresChoose_ViewBinding implements Unbinder {
  private Ac_StoresChoose target;

  private View tvSearchView;

  @UiThread
  public Ac_StoresChoose_ViewBinding(Ac_StoresChoose target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_StoresChoose_ViewBinding(final Ac_StoresChoose target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if its id is missing or the view has
    // another type.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rcy_shop = Utils.findRequiredViewAsType(source, R.id.rcy_shop, "field 'rcy_shop'", RecyclerView.class);
    target.rcy_district = Utils.findRequiredViewAsType(source, R.id.rcy_district, "field 'rcy_district'", RecyclerView.class);
    target.edt_shape_name = Utils.findRequiredViewAsType(source, R.id.edt_shape_name, "field 'edt_shape_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // The debouncing listener drops a tap that comes too soon after another click, so a quick
    // double tap sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_StoresChoose target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.rcy_shop = null;
    target.rcy_district = null;
    target.edt_shape_name = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
