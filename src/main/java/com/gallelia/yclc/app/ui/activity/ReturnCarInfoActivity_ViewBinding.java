/*
 * Links every bound field of ReturnCarInfoActivity to its view in the layout by id through
 * ButterKnife, and releases them on unbind. Binding starts from the activity's decor view unless
 * another root is given, so the content layout must already be inflated when the lookups run. Each
 * lookup passes a field description that Utils uses in its error when an id is absent or the view
 * is not of the requested class. A layout edit that drops or retypes a view therefore fails at
 * bind time rather than on later use.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class ReturnCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled until unbind; null afterwards marks the binding as
   * released.
   */
  private ReturnCarInfoActivity target;

  @UiThread
  public ReturnCarInfoActivity_ViewBinding(ReturnCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCarInfoActivity_ViewBinding(ReturnCarInfoActivity target, View source) {
    this.target = target;

    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'tvOrderstate'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvChangetype = Utils.findRequiredViewAsType(source, R.id.tv_changetype, "field 'tvChangetype'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvChangetime = Utils.findRequiredViewAsType(source, R.id.tv_changetime, "field 'tvChangetime'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvChangereason = Utils.findRequiredViewAsType(source, R.id.tv_changereason, "field 'tvChangereason'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.tvAllRefund = Utils.findRequiredViewAsType(source, R.id.tv_all_refund, "field 'tvAllRefund'", TextView.class);
    // These inputs are looked up as EditText, so the layout views with these ids must be EditText
    // or a subclass.
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.etDepositRefund = Utils.findRequiredViewAsType(source, R.id.et_deposit_refund, "field 'etDepositRefund'", EditText.class);
    target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.etFix = Utils.findRequiredViewAsType(source, R.id.et_fix, "field 'etFix'", EditText.class);
    target.etIllegal = Utils.findRequiredViewAsType(source, R.id.et_illegal, "field 'etIllegal'", EditText.class);
    target.etInsurance = Utils.findRequiredViewAsType(source, R.id.et_insurance, "field 'etInsurance'", EditText.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.etDebt = Utils.findRequiredViewAsType(source, R.id.et_debt, "field 'etDebt'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llSettle = Utils.findRequiredViewAsType(source, R.id.ll_settle, "field 'llSettle'", LinearLayout.class);
    // A field added to the activity with a BindView annotation needs a matching lookup here and a
    // matching reset in unbind.
    target.ll_deposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'll_deposit'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnCarInfoActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, including the labels and layouts, so the activity must
    // not touch them after unbind.
    target.tv0 = null;
    target.tvOrderstate = null;
    target.tv1 = null;
    target.tvChangetype = null;
    target.tv2 = null;
    target.tvChangetime = null;
    target.tv3 = null;
    target.tvChangereason = null;
    target.rvPic = null;
    target.llPic = null;
    target.tvAllRefund = null;
    target.etDeposit = null;
    target.etDepositRefund = null;
    target.tvAllPay = null;
    target.etFix = null;
    target.etIllegal = null;
    target.etInsurance = null;
    target.etBalance = null;
    target.etDebt = null;
    target.etOther = null;
    target.etRemark = null;
    target.tvSelect = null;
    target.llSettle = null;
    target.ll_deposit = null;
  }
}
