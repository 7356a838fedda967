/*
 * Shows a web page named by the launching intent and lets the user share it through the messaging
 * API set up from wx_appid. initView reads the url, title, image path and caption extras, builds
 * the toolbar, configures and loads the web view, and starts a Picasso thumbnail load. The share
 * dialog later sends the url, title, caption and whatever thumbnail has arrived. Both the back key
 * and the toolbar's left button step back through page history before leaving the screen.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.utils.ShareUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Arrays;

public class Ac_ShareWebView extends BaseActivity {

    @BindView(R.id.my_WebView)
    WebView wvTask;
    Intent mIntent;
    String share_url;
    String share_title;
    String sharePicUrl;
    String shareTitleName;
    String jumpType;
    IWXAPI api;
    /**
     * Null until Picasso delivers the bitmap; a share made before that, or after a failed load,
     * passes null.
     */
    Bitmap thumbData;
    /**
     * Kept in a field because Picasso holds targets only weakly; without this reference the
     * callback could be collected before the image arrives.
     */
    Target thumbTarget;
    Dialog dialog;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history, so back moves to the previous page
        // instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvTask.canGoBack()) {
            wvTask.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void initView() {

        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid), false);

        mIntent = getIntent();
        share_url = mIntent.getStringExtra("url");
        share_title = mIntent.getStringExtra("title");
        sharePicUrl = mIntent.getStringExtra("sharePicUrl");
        shareTitleName = mIntent.getStringExtra("shareTitleName");
        jumpType = mIntent.getStringExtra("jumpType");

        initShareTitle(share_title);

        WebSettings webSettings = wvTask.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Creates the cookie sync manager before any page loads, then syncs cookies once.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 加载需要显示的网页
        wvTask.loadUrl(share_url);

        Log.e("文件获取地址", BuildConfig.IMG2_URL + sharePicUrl);
        // The image path is joined to the IMG2_URL base from the build config; the assignment
        // inside the call keeps the target alive (see thumbTarget).
        Picasso.with(mContext).load(BuildConfig.IMG2_URL + sharePicUrl).into(thumbTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    thumbData = bitmap;
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.e("文件获取失败", "onBitmapFailed");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.e("文件获取失败", "onPrepareLoad");
                }
            });

    }

    public void initShareTitle(String titleStr) {
        // StyledDialog.init runs here, before the toolbar's share button can build any dialog.
        StyledDialog.init(this);
        ToolbarOptions.Builder builder = new ToolbarOptions.Builder();
        builder.titleText(titleStr);
        builder.rightMenuImage(R.mipmap.icon_share);
        builder.leftMenuOnClick(v -> {
            if (wvTask.canGoBack()) {
                wvTask.goBack();
            } else {
                finish();
            }

        });
        builder.rightMenuOnClick(v -> {
            showShareDialog();
        });
        ToolbarOptions toolbarOptions = new ToolbarOptions(builder);
        initTitle(toolbarOptions);
    }

    public void showShareDialog() {
        // List positions 0 and 1 become the last argument of sendWXMsg, so the item order and
        // those values must stay matched.
        dialog = StyledDialog.buildBottomItemDialog(Arrays.asList("分享至好友", "分享至朋友圈"), "取消", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence displayMsg, int position) {

                // The dialog is dismissed and the field cleared before sharing, so the next tap
                // builds a fresh dialog.
                dialog.dismiss();
                dialog = null;

                switch (position) {
                    case 0:
                        ShareUtils.sendWXMsg(api, mContext, share_title, shareTitleName, share_url, thumbData, 0);
                        break;
                    case 1:
                        ShareUtils.sendWXMsg(api, mContext, share_title, shareTitleName, share_url, thumbData, 1);
                        break;

                }


            }
        }).show();


    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // This is the only place the code turns JavaScript on, and it runs on every resume.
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
        // Destroys the web view before the base class tears down; the null check skips this when
        // no view is bound.
        if (wvTask != null) {
            wvTask.destroy();
        }
        super.onDestroy();

    }


}
