/*
 * Binds Ac_ModifyUserInfo's views and clicks. The constructor looks up each view by id in the
 * given root, stores it in the activity's field, and wires the avatar, the nickname text and the
 * nickname row to the activity's onClick. unbind reverses this and may run only once.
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

public class Ac_ModifyUserInfo_ViewBinding implements Unbinder {
  private Ac_ModifyUserInfo target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131231064;

  private View view2131231607;

  private View view2131231166;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  @UiThread
  public Ac_ModifyUserInfo_ViewBinding(Ac_ModifyUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_ModifyUserInfo_ViewBinding(final Ac_ModifyUserInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method named in its message when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_user_url, "field 'img_user_url' and method 'onClick'");
    target.img_user_url = Utils.castView(view, R.id.img_user_url, "field 'img_user_url'", ImageView.class);
    view2131231064 = view;
    // The debouncing listener lets one click through and drops quick repeat taps until the main
    // thread has re-enabled it, so a double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name' and method 'onClick'");
    target.tv_nick_name = Utils.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addrDetail, "field 'tv_addrDetail'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // The nickname row has no field in the activity; it is looked up only to route its click.
    view = Utils.findRequiredView(source, R.id.ly_nick_name, "method 'onClick'");
    view2131231166 = view;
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
    Ac_ModifyUserInfo target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_url = null;
    target.tv_nick_name = null;
    target.tv_name = null;
    target.tv_addrDetail = null;
    target.tv_sex = null;
    target.tv_birthday = null;

    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
  }
}
