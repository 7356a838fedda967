/*
 * Connects Ac_Invoce's fields and its next method to the views of its layout. The constructor
 * finds each view by id, casts it to the field's type and stores it on the activity, and only
 * bt_next also gets a click listener that calls next. unbind clears those fields and that
 * listener, and it throws if it is called a second time.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;

public class Ac_Invoce_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the guard against a second unbind.
     */
    private Ac_Invoce target;

    /**
     * Held only so that unbind can detach the bt_next listener.
     */
    private View view2131230807;

    @UiThread
    public Ac_Invoce_ViewBinding(Ac_Invoce activity) {
        // Uses the window's decor view as the root, so lookups search the whole activity content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Ac_Invoce_ViewBinding(final Ac_Invoce target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the error.
        target.rcy_invoice = Utils.findRequiredViewAsType(source, R.id.rcy_invoice, "field 'rcy_invoice'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.cbx_all = Utils.findRequiredViewAsType(source, R.id.cbx_all, "field 'cbx_all'", CheckBox.class);
        target.ly_all = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'ly_all'", LinearLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'next'");
        target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
        view2131230807 = view;
        // A debouncing listener drops rapid repeat taps before calling next on the activity.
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
        Ac_Invoce target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_invoice = null;
        target.mRefreshLayout = null;
        target.tv_empty = null;
        target.cbx_all = null;
        target.ly_all = null;
        target.tv_content = null;
        target.bt_next = null;

        // Removing the listener stops the view from keeping the activity reachable after
        // unbinding.
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
    }
}
