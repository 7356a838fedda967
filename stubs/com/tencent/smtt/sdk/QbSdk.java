// Stand-in for Tencent X5's QbSdk: there is no X5 core to fetch; the platform WebView is used, so
// initialisation reports at once that the X5 view was not loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }
}
