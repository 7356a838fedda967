/*
 * Binds the return-car checklist's RecyclerView into an Ac_ReturnCarCheck and sends clicks on the
 * next button to its onNext method. The constructor finds both required views in the given root.
 * unbind, allowed once, clears the list field and removes the button's listener.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_ReturnCarCheck_ViewBinding implements Unbinder {
    private Ac_ReturnCarCheck target;

    /**
     * Kept only so unbind can detach the next button's click listener.
     */
    private View view2131230830;

    @UiThread
    public Ac_ReturnCarCheck_ViewBinding(Ac_ReturnCarCheck target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Ac_ReturnCarCheck_ViewBinding(final Ac_ReturnCarCheck target, View source) {
        this.target = target;

        View view;
        target.rec_check = Utils.findRequiredViewAsType(source, R.id.rec_check, "field 'rec_check'", RecyclerView.class);
        // The button is found but not stored on the target, since only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
        view2131230830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_ReturnCarCheck target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rec_check = null;

        view2131230830.setOnClickListener(null);
        view2131230830 = null;
    }
}
