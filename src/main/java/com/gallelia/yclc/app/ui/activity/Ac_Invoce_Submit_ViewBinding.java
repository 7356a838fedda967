/*
 * Connects Ac_Invoce_Submit's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, casts it and stores it on the activity. It also wires the
 * two invoice type options to invoice_type, the two header options to riseType and the submit
 * button to submit. unbind reverses all of this and may run only once per instance.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_Invoce_Submit_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which then uses null here to detect a second call.
     */
    private Ac_Invoce_Submit target;

    /**
     * Clickable views, held only so that unbind can remove their listeners; bt_submit's view is
     * never stored on the activity.
     */
    private View view2131231588;
    private View view2131231589;
    private View view2131231524;
    private View view2131231628;
    private View view2131230811;

    @UiThread
    public Ac_Invoce_Submit_ViewBinding(Ac_Invoce_Submit target) {
        // Looks views up from the window's decor view, so the activity's whole content is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Ac_Invoce_Submit_ViewBinding(final Ac_Invoce_Submit target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the text naming the field
        // and method goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_invoice_type1, "field 'tv_invoice_type1' and method 'invoice_type'");
        target.tv_invoice_type1 = Utils.castView(view, R.id.tv_invoice_type1, "field 'tv_invoice_type1'", TextView.class);
        view2131231588 = view;
        // Click listeners pass the tapped view on, so invoice_type can read its tag and restyle
        // it; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invoice_type(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice_type2, "field 'tv_invoice_type2' and method 'invoice_type'");
        target.tv_invoice_type2 = Utils.castView(view, R.id.tv_invoice_type2, "field 'tv_invoice_type2'", TextView.class);
        view2131231589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invoice_type(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'riseType'");
        target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
        view2131231524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.riseType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personage, "field 'tv_personage' and method 'riseType'");
        target.tv_personage = Utils.castView(view, R.id.tv_personage, "field 'tv_personage'", TextView.class);
        view2131231628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.riseType(p0);
            }
        });
        // Views with no click method are found and cast in a single call.
        target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
        target.et_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'et_invoice_title'", EditText.class);
        target.et_invoice_id = Utils.findRequiredViewAsType(source, R.id.et_invoice_id, "field 'et_invoice_id'", EditText.class);
        target.et_invoice_member_name = Utils.findRequiredViewAsType(source, R.id.et_invoice_member_name, "field 'et_invoice_member_name'", EditText.class);
        target.et_invoice_member_phone = Utils.findRequiredViewAsType(source, R.id.et_invoice_member_phone, "field 'et_invoice_member_phone'", EditText.class);
        target.et_invoice_member_email = Utils.findRequiredViewAsType(source, R.id.et_invoice_member_email, "field 'et_invoice_member_email'", EditText.class);
        target.tv_companyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'tv_companyAddress'", EditText.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", EditText.class);
        target.edt_accountBank = Utils.findRequiredViewAsType(source, R.id.edt_accountBank, "field 'edt_accountBank'", EditText.class);
        target.edt_accountNo = Utils.findRequiredViewAsType(source, R.id.edt_accountNo, "field 'edt_accountNo'", EditText.class);
        target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
        // The submit button gets only a listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_Invoce_Submit target = this.target;
        // A second unbind throws instead of clearing references again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to views that are going away.
        target.tv_invoice_type1 = null;
        target.tv_invoice_type2 = null;
        target.tv_company = null;
        target.tv_personage = null;
        target.tv_invoice_money = null;
        target.et_invoice_title = null;
        target.et_invoice_id = null;
        target.et_invoice_member_name = null;
        target.et_invoice_member_phone = null;
        target.et_invoice_member_email = null;
        target.tv_companyAddress = null;
        target.tv_tel = null;
        target.edt_accountBank = null;
        target.edt_accountNo = null;
        target.tv_address_name = null;

        // Listeners are removed because each anonymous listener captures the activity and would
        // keep it reachable from the views.
        view2131231588.setOnClickListener(null);
        view2131231588 = null;
        view2131231589.setOnClickListener(null);
        view2131231589 = null;
        view2131231524.setOnClickListener(null);
        view2131231524 = null;
        view2131231628.setOnClickListener(null);
        view2131231628 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
    }
}
