/*
 * Binds the new-password screen's two password fields, two eye icons and confirm button into an
 * Ac_SetNewPassword. Clicks on the button and the icons go to confirm, imgPassword and
 * imgPasswordA. The constructor finds every view as required in the given root, stores it on the
 * target and keeps the three clickable views in its own fields. unbind nulls the target's five
 * fields, detaches the three listeners, and can run only once.
 */
package com.gallelia.yclc.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.yclc.R;

public class Ac_SetNewPassword_ViewBinding implements Unbinder {
    private Ac_SetNewPassword target;

    /**
     * These three fields hold the clickable views so unbind can remove their listeners; each one
     * is set when its listener is attached.
     */
    private View view2131230825;
    private View view2131231054;
    private View view2131231055;

    @UiThread
    public Ac_SetNewPassword_ViewBinding(Ac_SetNewPassword target) {
        // Searches the activity window's decor view, which needs the content layout to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Ac_SetNewPassword_ViewBinding(final Ac_SetNewPassword target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, so every bound view must exist
        // there.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        view2131230825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.edt_password_a = Utils.findRequiredViewAsType(source, R.id.edt_password_a, "field 'edt_password_a'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_password, "field 'img_password' and method 'imgPassword'");
        target.img_password = Utils.castView(view, R.id.img_password, "field 'img_password'", ImageView.class);
        view2131231054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_password_a, "field 'img_password_a' and method 'imgPasswordA'");
        target.img_password_a = Utils.castView(view, R.id.img_password_a, "field 'img_password_a'", ImageView.class);
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgPasswordA();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Ac_SetNewPassword target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_confirm = null;
        target.edt_password_a = null;
        target.edt_password = null;
        target.img_password = null;
        target.img_password_a = null;

        // Removing the listeners means the views no longer hold the target through the anonymous
        // click handlers.
        view2131230825.setOnClickListener(null);
        view2131230825 = null;
        view2131231054.setOnClickListener(null);
        view2131231054 = null;
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
