package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;

/**用于银联支付跳转*/
public class Ac_WebUPPay extends BaseActivity{
    @BindView(R.id.my_WebView)
    WebView wvTask;
    Intent mIntent;

    /**
     * Address read from the "url" extra; getStringExtra gives null when the extra is absent, and
     * the value goes to loadUrl unchanged.
     */
    String share_url;
    @Override
    public void initView() {
        //初始化数据
        mIntent = getIntent();
        share_url = mIntent.getStringExtra("url");

        WebSettings webSettings = wvTask.getSettings();

        // 是否允许在webview中访问文件资源
        webSettings.setAllowFileAccess(false);
        // 是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 是否支持页面缩放
        webSettings.setSupportZoom(false);

        // 是否使用内置缩放机制
        webSettings.setBuiltInZoomControls(false);

        // 是否使用宽阔的窗口
        webSettings.setUseWideViewPort(false);

        // 是否支持js开启多窗口的方法
        webSettings.setSupportMultipleWindows(false);

        // 是否缓存js到本地
        webSettings.setAppCacheEnabled(true);

        // 当操作dom storage API时,是否此开启了会话和持久保存
        webSettings.setDomStorageEnabled(true);

        // 启用或禁用定位服务
        webSettings.setGeolocationEnabled(true);
        // 设置应用缓存的最大容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);


        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;
                try {
                    if (url.startsWith("upwrp://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // 加载的url可以是网页,也可以是本地资源
                view.loadUrl(url);
                Log.e("url==",url);
                return true;
            }

        });
        // The load is started only after the client is set, so links and redirects from the first
        // page also go through the handler above.
        wvTask.loadUrl(share_url);
    }

    //覆盖
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // initView leaves the JavaScript setting as it is; it is set to true here on each resume.
        wvTask.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        wvTask.onPause();
        wvTask.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the activity's own teardown runs in super.onDestroy.
        if (wvTask != null) {
            wvTask.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_webview_pay;
    }
}
