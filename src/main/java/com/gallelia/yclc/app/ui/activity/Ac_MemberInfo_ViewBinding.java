/*
 * Connects the verification-details activity to its layout. Seven labels and four image views are
 * looked up by id in a root view and assigned to the activity's fields, and unbind sets the same
 * eleven fields back to null. The activity's content view must be in place before construction,
 * since each lookup is required and fails on a missing id or a wrong view type.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_MemberInfo_ViewBinding implements Unbinder {
  private Ac_MemberInfo target;

  @UiThread
  public Ac_MemberInfo_ViewBinding(Ac_MemberInfo target) {
    // Falls back to the window's decor view, so the search covers the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ac_MemberInfo_ViewBinding(Ac_MemberInfo target, View source) {
    this.target = target;

    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
    target.tv_mobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobilePhone, "field 'tv_mobilePhone'", TextView.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    target.tv_validDate = Utils.findRequiredViewAsType(source, R.id.tv_validDate, "field 'tv_validDate'", TextView.class);
    target.tv_driverType = Utils.findRequiredViewAsType(source, R.id.tv_driverType, "field 'tv_driverType'", TextView.class);
    target.tv_driverNo = Utils.findRequiredViewAsType(source, R.id.tv_driverNo, "field 'tv_driverNo'", TextView.class);
    target.tv_expirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expirationDate, "field 'tv_expirationDate'", TextView.class);
    target.img_idCardPhotoUrl = Utils.findRequiredViewAsType(source, R.id.img_idCardPhotoUrl, "field 'img_idCardPhotoUrl'", ImageView.class);
    target.img_idCardPhotoReverseUrl = Utils.findRequiredViewAsType(source, R.id.img_idCardPhotoReverseUrl, "field 'img_idCardPhotoReverseUrl'", ImageView.class);
    target.img_driverLicensePhotoUrl1 = Utils.findRequiredViewAsType(source, R.id.img_driverLicensePhotoUrl1, "field 'img_driverLicensePhotoUrl1'", ImageView.class);
    target.img_driverLicensePhotoUrl2 = Utils.findRequiredViewAsType(source, R.id.img_driverLicensePhotoUrl2, "field 'img_driverLicensePhotoUrl2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MemberInfo target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeated call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields hold no views, so any code that touches them after unbind
    // meets null.
    target.tv_memberName = null;
    target.tv_mobilePhone = null;
    target.tv_idCard = null;
    target.tv_validDate = null;
    target.tv_driverType = null;
    target.tv_driverNo = null;
    target.tv_expirationDate = null;
    target.img_idCardPhotoUrl = null;
    target.img_idCardPhotoReverseUrl = null;
    target.img_driverLicensePhotoUrl1 = null;
    target.img_driverLicensePhotoUrl2 = null;
  }
}
