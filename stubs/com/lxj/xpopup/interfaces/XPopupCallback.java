// Stand-in for XPopup's XPopupCallback: told when a popup is created, shown, dismissed or gets back.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void onShow();

    void onDismiss();

    /** true: the back key is handled here and the popup stays; false: back dismisses it. */
    boolean onBackPressed();
}
