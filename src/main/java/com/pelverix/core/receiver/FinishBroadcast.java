package com.pelverix.core.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by an activity for CoreConfig.BROAD_ACTION: finishes that activity when the action is
 * sent.
 */
public class FinishBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver registered at run time gets the context that registered it.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
