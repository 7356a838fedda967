// Stand-in for XPopup's PartShadowPopupView: the body dropped down right under the anchor, dimming only below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(FrameLayout frame, LayoutParams self, LayoutParams body) {
        self.topMargin = locate(popupInfo.atView, frame)[1] + popupInfo.atView.getHeight();
        body.gravity = Gravity.TOP;
    }
}
