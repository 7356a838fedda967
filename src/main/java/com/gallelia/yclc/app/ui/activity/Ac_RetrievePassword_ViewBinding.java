/*
 * Binds the password-retrieval screen's views to fields of an Ac_RetrievePassword and sends clicks
 * on the verification-code text and the next button to its verificationCode and next methods. The
 * constructor looks up each required view in the given root, stores it on the target and keeps the
 * two clickable views in its own fields. unbind later clears the target's fields and detaches both
 * listeners, and can run only once per binding.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_RetrievePassword_ViewBinding implements Unbinder {
    private Ac_RetrievePassword target;

    /**
     * Kept only so unbind can remove the click listener from the verification-code view.
     */
    private View view2131231572;
    private View view2131230830;

    @UiThread
    public Ac_RetrievePassword_ViewBinding(Ac_RetrievePassword target) {
        // With no root given, the activity window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Ac_RetrievePassword_ViewBinding(final Ac_RetrievePassword target, View source) {
        this.target = target;

        View view;
        target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", EditText.class);
        target.edt_VerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_VerificationCode, "field 'edt_VerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode' and method 'verificationCode'");
        target.tv_getVerificationCode = Utils.castView(view, R.id.tv_getVerificationCode, "field 'tv_getVerificationCode'", TextView.class);
        view2131231572 = view;
        // The debouncing listener collapses rapid repeated clicks into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verificationCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131230830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_RetrievePassword target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_phone_number = null;
        target.edt_VerificationCode = null;
        target.tv_getVerificationCode = null;
        target.btn_next = null;

        view2131231572.setOnClickListener(null);
        view2131231572 = null;
        view2131230830.setOnClickListener(null);
        view2131230830 = null;
    }
}
