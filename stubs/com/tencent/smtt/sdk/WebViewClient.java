// Stand-in for Tencent X5's WebViewClient: the X5 WebView's platform client calls it.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
