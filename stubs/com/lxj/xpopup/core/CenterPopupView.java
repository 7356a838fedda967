// Stand-in for XPopup's CenterPopupView: the body in the middle of the screen over a dim.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout frame, LayoutParams self, LayoutParams body) {
        body.gravity = Gravity.CENTER;
        body.leftMargin = body.rightMargin = dp(24);
    }
}
