/*
 * Shows one travel guide whose id arrives in the "tourismNo" intent extra. initView sets up the
 * WebView and the share API, shows a progress dialog and asks the presenter for the guide under
 * TRAVEL_ACTION. The answer comes back through onSuccess or onError, and each closes the dialog. A
 * link-type guide is loaded into the WebView with a share toolbar; any other guide is rendered
 * from its HTML text into the TextView. The share fields that onSuccess fills are read later by
 * the share dialog.
 */
package com.gallelia.yclc.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.TraveGuidesModel;
import com.gallelia.yclc.app.persenter.impl.TravelGuidesDetailsPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.utils.ShareUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zzhoujay.richtext.RichText;

import java.util.Arrays;

public class Ac_TravelGuidesDetails extends BaseActivity {
    /**
     * Created in initView; its replies arrive in onSuccess and onError, tagged with the action id
     * passed in.
     */
    TravelGuidesDetailsPresenterImpl travelGuidesDetailsPresenter;
    String tourismNo;
    TraveGuidesModel traveGuidesModel;
    /**
     * Action id that ties the details request to its branch in onSuccess.
     */
    public static final int TRAVEL_ACTION = 10001;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.my_WebView)
    WebView wvTask;
    Dialog dialog;
    IWXAPI api;
    String share_url;
    String share_title;
    /**
     * Description text sent along with share_title and share_url; all three stay null until a
     * link-type guide loads.
     */
    String shareTitleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        RichText.initCacheDir(this);
        // The share API is built from the app id string resource and used by both share dialog
        // items.
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid), false);
        tourismNo = getIntent().getStringExtra("tourismNo");
        travelGuidesDetailsPresenter = new TravelGuidesDetailsPresenterImpl(this);

        WebSettings websetting = wvTask.getSettings();
        //禁止文件访问
        websetting.setAllowFileAccess(false);

        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止缩放
        websetting.setSupportZoom(false);
        websetting.setBuiltInZoomControls(true);
        websetting.setUseWideViewPort(false);
        //禁止多窗口
        websetting.setSupportMultipleWindows(false);
        websetting.setAppCacheEnabled(true);//是否使用缓存
        websetting.setDomStorageEnabled(true);//DOM Storage
        websetting.setGeolocationEnabled(true);//启用地理定位
        websetting.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲大小
        // The cookie manager is created before sync is called on its instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // Returning true after loading the url in the same view keeps every link inside this
        // WebView instead of handing it to another app.
        wvTask.setWebViewClient(new WebViewClient() {// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理页面跳转
                return true;
            }
        });
        // The presenter is only asked after the WebView client is set, so a quick reply finds the
        // view ready to load.
        showProgressDialog();
        travelGuidesDetailsPresenter.getTourDetails(TRAVEL_ACTION, tourismNo);
    }


    @Override
    public void onSuccess(BaseModel baseModel, int actionId) {
        // Only TRAVEL_ACTION is handled; a success for any other id leaves the progress dialog
        // open.
        switch (actionId) {
            case TRAVEL_ACTION:
                closeProgressDialog();
                traveGuidesModel = (TraveGuidesModel) baseModel.getData();
                // Type 1 means a web link: the text view is hidden, the share fields are filled
                // and the share toolbar is built. Any other value hides the WebView and renders
                // the HTML text with a plain title.
                if (traveGuidesModel.getAttractionsType() == 1) { //网页版
                    tv_content.setVisibility(View.GONE);
                    share_url = traveGuidesModel.getLink();
                    share_title = traveGuidesModel.getTitle();
                    shareTitleName = traveGuidesModel.getIntroduce();
                    wvTask.loadUrl(share_url);
                    initShareTitle(traveGuidesModel.getTitle());
                } else { //HTML版
                    initTitle(traveGuidesModel.getTitle());
                    wvTask.setVisibility(View.GONE);
                    RichText.from(traveGuidesModel.getText())
                            .bind(this)
                            .showBorder(false)
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(tv_content);
                }
                break;
        }
    }

    public void initShareTitle(String title) {

        // The styled dialog helper is set up here, so showShareDialog is reached only after this
        // toolbar exists.
        StyledDialog.init(this);

        ToolbarOptions.Builder builder = new ToolbarOptions.Builder();
        builder.titleText(title);
        builder.rightMenuImage(R.mipmap.icon_share);
        // Back first walks back through the WebView history and closes the screen only when there
        // is nowhere left to go.
        builder.leftMenuOnClick(v -> {
            if (wvTask.canGoBack()) {
                wvTask.goBack();
            } else {
                finish();
            }
        });
        builder.rightMenuOnClick(v -> showShareDialog());
        initTitle(new ToolbarOptions(builder));
    }

    public void showShareDialog() {


        dialog = StyledDialog.buildBottomItemDialog(Arrays.asList("分享至好友", "分享至朋友圈"), "取消", new MyItemDialogListener() {


            @Override
            public void onItemClick(CharSequence charSequence, int i) {
                // The dialog is dismissed and dropped before sharing, so a later tap builds a new
                // one.
                dialog.dismiss();
                dialog = null;
                switch (i) {
                    case 0:
                        // The last argument tells the two targets apart: the first item passes 0
                        // and the second passes 1.
                        ShareUtils.sendWXMsg(api, mContext, share_title,shareTitleName, share_url, null, 0);
                        break;
                    case 1:
                        ShareUtils.sendWXMsg(api, mContext, share_title,shareTitleName, share_url, null, 1);

                        break;
                }
            }
        }).show();
    }

    @Override
    public void onError(int code, String msg, int actionId) {
        closeProgressDialog();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // JavaScript is switched on again at every resume, after the WebView itself resumes.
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
        // The WebView is destroyed before RichText releases what was bound to this activity, and
        // both happen before the base class tears down.
        if (wvTask != null) {
            wvTask.destroy();
        }
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_travel_guides_details;
    }


}
