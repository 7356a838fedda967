/*
 * Builds the home screen and keeps it current from several server replies. initView wires the
 * header buttons and restores the saved start-up city into AppApplication before the three tab
 * fragments are created. It then sends the version check, the banner request and the nearest-city
 * lookup, each tagged with its own action code. Replies arrive through the onSuccess overloads and
 * onError, which branch on that runCode to fill the banner, the shared city list, the unread
 * badge, the ongoing-order strip or the update prompt. onResume refreshes the badge and the
 * ongoing order each time the screen returns, and accepting an update runs download, whose
 * progress dialog is fed by onFileDownloadProgress and closed on success or error.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.MainFragmentAdapter;
import com.gallelia.yclc.app.adapter.TabAdapter;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.BannerModel;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.TabModel;
import com.gallelia.yclc.app.model.TextColorBean;
import com.gallelia.yclc.app.model.VersionUpdate;
import com.gallelia.yclc.app.persenter.impl.HomePresenterImpl;
import com.gallelia.yclc.app.persenter.impl.UpdatePresenterImpl;
import com.gallelia.yclc.app.ui.fragment.Frg_LongRental;
import com.gallelia.yclc.app.ui.fragment.Frg_ShortRental;
import com.gallelia.yclc.app.ui.fragment.Frg_Travel;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.network.model.FileModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：广告、进行中的订单、未读消息、新版本提示，短租/长租/旅游三个标签页；"tag" 为 200 时先去登录。
 */
public class Ac_TravelMain extends BaseActivity {

    /**
     * Action codes sent with each presenter request and handed back as runCode, so the shared
     * callbacks can tell the replies apart; they must stay distinct from one another.
     */
    public static final int ADVERTISING_ACTION = 10001;
    public static final int GET_CITY_ACTION = 10002;
    public static final int UNREAD_COUNT_ACTION = 10003;
    public static final int UNDERWAY_ORDER_ACTION = 10004;
    public static final int CHECK_VERSION_ACTION = 10005;
    public static final int DOWNLOAD_ACTION = 10006;

    HomePresenterImpl homePresenter;
    UpdatePresenterImpl updatePresenter;
    /**
     * Created only in download; the progress, file-success and download-error callbacks all use
     * this one dialog.
     */
    ProgressDialog downloadDialog;
    TextView tv_message;
    TextView tv_underway_order;
    ViewPager view_pager;
    TabAdapter tabAdapter;
    /**
     * Selection state of the three tabs; the page listener and TabAdapter share this list, so it
     * is changed in place rather than replaced.
     */
    List<TabModel> tabModels = new ArrayList<>();
    /**
     * Set by the ongoing-order reply; the order strip's click reads its orderNo from here.
     */
    TextColorBean underwayOrder;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_travel_main;
    }

    @Override
    public void initView() {
        homePresenter = new HomePresenterImpl(this);
        tv_message = findViewById(R.id.tv_message);
        tv_underway_order = findViewById(R.id.tv_underway_order);
        view_pager = findViewById(R.id.view_pager);
        findViewById(R.id.tv_personal).setOnClickListener(v -> openIfLoggedIn(Ac_PersonalCenter.class));
        tv_message.setOnClickListener(v -> openIfLoggedIn(Ac_Message.class));
        tv_underway_order.setOnClickListener(v ->
                startActivity(new Intent(mContext, Ac_OrderDetails.class).putExtra("orderNo", underwayOrder.orderNo)));

        // The fragments read the current city when they are built: the one the start-up config found nearest.
        InitAppModel initAppModel = (InitAppModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "initAppModel");
        // With no saved config, cityModel keeps whatever value it already had.
        if (initAppModel != null) {
            AppApplication.cityModel = initAppModel.getCityListVo();
        }
        initTabs();

        updatePresenter = new UpdatePresenterImpl(this);
        updatePresenter.checkVersion(CHECK_VERSION_ACTION);
        homePresenter.advertising(ADVERTISING_ACTION);
        // Before any location fix exists, 0 is sent for both latitude and longitude.
        homePresenter.getCity(GET_CITY_ACTION, AppApplication.mLocation == null ? 0 : AppApplication.mLocation.getLatitude(),
                AppApplication.mLocation == null ? 0 : AppApplication.mLocation.getLongitude());
        if (getIntent().getIntExtra("tag", 0) == 200) {
            startActivity(new Intent(mContext, Ac_Login.class));
        }
    }

    /**
     * Keeps the tab headers and the pager in step both ways: tapping a header moves the pager, and
     * every page change, whether from a swipe or a tap, rewrites all select flags so only the tab
     * at position is marked. The tab order here must match the fragment order below.
     */
    private void initTabs() {
        tabModels.add(new TabModel("短租", "0", true));
        tabModels.add(new TabModel("长租", "1", false));
        tabModels.add(new TabModel("旅游", "2", false));
        List<Fragment> fragments = Arrays.asList(new Frg_ShortRental(), new Frg_LongRental(), new Frg_Travel());
        view_pager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments, null));
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabModels.size(); i++) {
                    tabModels.get(i).setSelect(i == position);
                }
                // tabAdapter is assigned further down this method; the listener runs only on a
                // later page change, by which time it is set.
                tabAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rcy_tab = findViewById(R.id.rcy_tab);
        rcy_tab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(mContext, tabModels, (view, position) -> view_pager.setCurrentItem(position));
        rcy_tab.setAdapter(tabAdapter);
    }

    /**
     * Logged in means a non-empty memberNo in preferences; otherwise the login screen opens
     * instead of the requested one.
     */
    private void openIfLoggedIn(Class<?> screen) {
        boolean loggedIn = !TextUtils.isEmpty(SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo"));
        startActivity(new Intent(mContext, loggedIn ? screen : Ac_Login.class));
    }

    /**
     * Runs on every return to the screen, for example after logging in or reading messages, so the
     * badge and order strip follow the current member. With no member both are reset locally and
     * no request is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        if (!TextUtils.isEmpty(memberNo)) {
            homePresenter.unreadCount(UNREAD_COUNT_ACTION, memberNo);
            homePresenter.underwayOrder(UNDERWAY_ORDER_ACTION, memberNo);
        } else {
            tv_message.setText("消息");
            tv_underway_order.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(BaseListModel model, int runCode) {
        if (runCode == ADVERTISING_ACTION) {
            MZBannerView<BannerModel> banner = findViewById(R.id.banner);
            banner.setPages(model.getData(), BannerViewHolder::new);
        } else if (runCode == GET_CITY_ACTION) {
            // Stored on AppApplication as a new ArrayList built from the reply's data.
            AppApplication.cityData = new ArrayList<>(model.getData());
        }
    }

    @Override
    public void onSuccess(BaseModel model, int runCode) {
        if (runCode == UNREAD_COUNT_ACTION) {
            // A null count shows as a zero count; for example 5 gives "消息(5)", while 0 gives the
            // plain "消息".
            int count = model.getData() == null ? 0 : ((Number) model.getData()).intValue();
            tv_message.setText(count > 0 ? "消息(" + count + ")" : "消息");
        } else if (runCode == UNDERWAY_ORDER_ACTION) {
            underwayOrder = (TextColorBean) model.getData();
            tv_underway_order.setText(underwayOrder.text);
            // The server's color string must be in a form Color.parseColor accepts, such as
            // "#FF6600".
            tv_underway_order.setTextColor(Color.parseColor(underwayOrder.color));
            tv_underway_order.setVisibility(View.VISIBLE);
        } else if (runCode == CHECK_VERSION_ACTION) {
            VersionUpdate version = (VersionUpdate) model.getData();
            // The prompt appears only when the server's versionCode is higher than the installed
            // one; for example 12 against 11 prompts, while 11 against 11 shows nothing.
            if (version.versionCode > getAppVersionCode(mContext)) {
                new CustomDialog(mContext, R.style.custom_prompt_dialog, version.content, "发现新版本 V" + version.versionName,
                        "以后再说", "立即更新", (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) download(version);
                }).show();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays until the download succeeds or fails. The file
     * name comes from versionName; for example "2.1.0" gives "yclc_2.1.0.apk" in the storage path.
     */
    private void download(VersionUpdate version) {
        downloadDialog = new ProgressDialog(mContext);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setMessage("正在下载新版本");
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        updatePresenter.fileDownload(DOWNLOAD_ACTION, version.url, AppApplication.getInstance().getStoragePath(), "yclc_" + version.versionName + ".apk");
    }

    @Override
    public void onFileDownloadProgress(long bytesRead, long totalSize, int runCode) {
        // Percent from bytes: for example 512000 of 2048000 gives 25. The long multiplication
        // comes before the division, so small ratios don't truncate to 0. A zero or unknown total
        // leaves the bar unchanged.
        if (totalSize > 0) downloadDialog.setProgress((int) (bytesRead * 100 / totalSize));
    }

    @Override
    public void onSuccess(FileModel fileModel, int runCode) {
        downloadDialog.dismiss();
        // The FileModel's url is used as the local path of the downloaded file.
        installationApp(new File(fileModel.getUrl()));
    }

    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        // Status 3: the member has no ongoing order.
        if (runCode == UNDERWAY_ORDER_ACTION && errorCode == 3) {
            tv_underway_order.setVisibility(View.GONE);
        } else {
            // A failed download closes its progress dialog first; every error then goes through
            // the BaseActivity handling.
            if (runCode == DOWNLOAD_ACTION) downloadDialog.dismiss();
            super.onError(errorCode, errorMessage, runCode);
        }
    }

    /** One banner page: its picture; a tap opens its link in Ac_ShareWebView. */
    class BannerViewHolder implements MZViewHolder<BannerModel> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            // A new ImageView is made for each page; the holder keeps it so onBind can load into
            // it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, BannerModel data) {
            // The banner url is a relative path, appended to BuildConfig.IMG2_URL.
            Picasso.with(context).load(BuildConfig.IMG2_URL + data.url).into(imageView);
            imageView.setContentDescription(data.title);
            imageView.setOnClickListener(v -> {
                // A banner with an empty link does nothing when tapped.
                if (!TextUtils.isEmpty(data.link)) {
                    // The same title serves as both page title and share title, and the banner's
                    // relative url is passed as the share picture.
                    startActivity(new Intent(mContext, Ac_ShareWebView.class).putExtra("url", data.link)
                            .putExtra("title", data.title).putExtra("sharePicUrl", data.url).putExtra("shareTitleName", data.title));
                }
            });
        }
    }
}
