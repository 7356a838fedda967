// Stand-in for XPopup's AttachListPopupView: a small list of strings next to the anchor or the last touch.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    /** A row per string; a tap reports it to the listener (if any) and closes the popup. */
    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        list.setBackground(bg);
        list.setElevation(dp(4));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(data[i]);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(dp(15), dp(10), dp(15), dp(10));
            if (i < iconIds.length) row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(row);
        }
        list.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return list;
    }

    @Override
    protected void place(FrameLayout frame, LayoutParams self, LayoutParams body) {
        int left = 0;
        int right = 0;
        int top = 0;
        if (popupInfo.atView != null) {
            int[] at = locate(popupInfo.atView, frame);
            left = at[0];
            right = left + popupInfo.atView.getWidth();
            top = at[1] + popupInfo.atView.getHeight();
        } else if (popupInfo.touchPoint != null) {
            int[] f = new int[2];
            frame.getLocationOnScreen(f);
            left = right = (int) popupInfo.touchPoint.x - f[0];
            top = (int) popupInfo.touchPoint.y - f[1];
        }
        if (left < frame.getWidth() / 2) {
            body.gravity = Gravity.TOP | Gravity.START;
            body.leftMargin = left;
            body.rightMargin = dp(10);
        } else {
            body.gravity = Gravity.TOP | Gravity.END;
            body.rightMargin = frame.getWidth() - right;
            body.leftMargin = dp(10);
        }
        // The list always opens below the anchor or the touch point in this stub, even near the
        // bottom of the frame; XPopup's attach popups open above it when there is not enough room
        // below.
        body.topMargin = top;
    }
}
