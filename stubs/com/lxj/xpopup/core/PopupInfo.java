// Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to its popups.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    /** last touch on the watched view, in screen coordinates */
    public PointF touchPoint;
    public boolean hasShadowBg = true;
    public XPopupCallback xPopupCallback;
    public PopupAnimation popupAnimation;
}
