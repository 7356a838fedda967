// Stand-in for StyledDialog (com.hss01248.dialog): builds the bottom item dialog on the activity in front.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class StyledDialog {
    /** The activity the next dialog is shown on: the last one given to init or resumed since. */
    static Activity activity;
    private static Application watched;

    public static void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        Application application = (Application) context.getApplicationContext();
        if (application != watched) {
            watched = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    activity = resumed;
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                }
            });
        }
    }

    /** A sheet at the bottom of the screen: the items, then the bottom text, which just closes it. */
    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> items, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        return new ConfigBean(activity, items, bottomTxt, listener);
    }
}
