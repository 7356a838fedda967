// Stand-in for StyledDialog (com.hss01248.dialog): builds the bottom item dialog on the context given to init.
package com.hss01248.dialog;

import android.content.Context;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class StyledDialog {
    static Context context;

    /** The dialogs built next use this context (it must be an Activity by the time one is shown). */
    public static void init(Context ctx) {
        context = ctx;
    }

    /** A sheet at the bottom of the screen: the items, then the bottom text, which just closes it. */
    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> items, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        return new ConfigBean(context, items, bottomTxt, listener);
    }
}
