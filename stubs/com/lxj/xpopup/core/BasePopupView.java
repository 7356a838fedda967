// Stand-in for XPopup's BasePopupView: a view laid over the activity's content that holds the popup's body.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * On the first show the body is made (getImplLayoutId() inflated) and added, then onCreate() runs
 * once. Each show adds this view to the activity's content frame, then calls onShow and
 * doAfterShow(). A tap outside the body or the back key dismisses it.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View body;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's body; by default the inflated getImplLayoutId(). */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    protected void doAfterShow() {
    }

    /** Sets where this view goes in the content frame and where the body goes in it; full screen by default. */
    protected void place(FrameLayout frame, LayoutParams self, LayoutParams body) {
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Top-left of view relative to frame. */
    protected static int[] locate(View view, FrameLayout frame) {
        int[] v = new int[2];
        int[] f = new int[2];
        view.getLocationOnScreen(v);
        frame.getLocationOnScreen(f);
        return new int[]{v[0] - f[0], v[1] - f[1]};
    }

    public void show() {
        if (showing) return;
        FrameLayout frame = ((Activity) getContext()).findViewById(android.R.id.content);
        if (body == null) {
            body = createContent();
            body.setClickable(true);
            addView(body);
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated();
        }
        LayoutParams self = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        place(frame, self, (LayoutParams) body.getLayoutParams());
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        frame.addView(this, self);
        showing = true;
        requestFocus();
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            body.setAlpha(0);
            body.setScaleX(0.85f);
            body.setScaleY(0.85f);
            body.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200).start();
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        doAfterShow();
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    public void toggle() {
        if (showing) dismiss();
        else show();
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP
                && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed())) {
            dismiss();
        }
        return true;
    }
}
