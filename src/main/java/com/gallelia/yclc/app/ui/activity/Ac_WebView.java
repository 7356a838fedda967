/*
 * Shows a web page from the "url" extra in a com.tencent.smtt.sdk WebView, under a toolbar whose
 * title comes from the "title" extra. initView creates an IWXAPI instance, reads the extras,
 * builds the toolbar, sets up the WebView, syncs cookies, installs a client that keeps every
 * navigation inside the view, and then loads the page. The back key and the toolbar's left button
 * behave the same way: each steps back through the WebView history and only leaves the activity
 * when there is no earlier page. JavaScript is enabled in onResume.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.hss01248.dialog.StyledDialog;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**用于上端的Html页面*/
public class Ac_WebView extends BaseActivity{
    @BindView(R.id.my_WebView)
    WebView wvTask;
    Intent mIntent;
    Dialog dialog;
    String share_url;
    String share_title;
    String share_content;
    /**
     * Created in initView from the wx_appid string resource, with false as the third argument.
     */
    IWXAPI api;


    //覆盖回退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history. For example, after following two
        // links, two presses return to the first page, and the third press falls through to
        // super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvTask.canGoBack()) {
            wvTask.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid), false);
        //初始化数据
        mIntent = getIntent();
        share_url = mIntent.getStringExtra("url");
        share_title = mIntent.getStringExtra("title");
        // share_content is taken from the app_name resource, not from the intent.
        share_content = getResources().getString(R.string.app_name);
        //初始化title
        initShareTitle(share_title);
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
        // Long.MAX_VALUE puts no practical limit on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // createInstance runs before getInstance, which keeps the order that the cookie manager
        // requires.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // Unlike Ac_WebUPPay, there is no scheme check here: every url is loaded into this same
        // view, and the method always returns true.
        wvTask.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        wvTask.loadUrl(share_url);
    }
//设置分享标题
    public  void initShareTitle(String title){
        // StyledDialog is initialised with this activity before the toolbar is built.
        StyledDialog.init(this);
        ToolbarOptions.Builder builder=new ToolbarOptions.Builder();
        builder.titleText(title);
        // The left toolbar button uses the same rule as onKeyDown: it goes back while there is
        // history, and otherwise calls finish.
        builder.leftMenuOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wvTask.canGoBack()){
                    wvTask.goBack();
                } else {
                    finish();
                }
            }
        });
        initTitle(new ToolbarOptions(builder));
    }

    //覆盖
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // JavaScript is turned on here at each resume, not when the settings are first applied in
        // initView.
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
        if (wvTask != null) {
            wvTask.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
            return R.layout.ac_webview;
    }
}
