/*
 * Starts process-wide services once, when the app process starts: multidex, image loading, shared
 * preferences, the map SDK, the HTTP stack, a storage folder, the web-view core and push
 * messaging. onCreate runs these in a fixed order. Later steps reach the application through the
 * static instance, so that instance is set before preferences or networking start. Network and
 * storage setup fill fields on the base application only when they are still empty, so repeated
 * calls reuse what already exists.
 */
package com.gallelia.yclc.app;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.pelverix.core.CoreDependsApplication;
import com.pelverix.core.network.RetrofitService;
import com.pelverix.core.network.cookie.ApiCookie;
import com.pelverix.core.utils.FileUtils;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hss01248.dialog.StyledDialog;
import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.app.model.CityModel;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppApplication extends CoreDependsApplication {

    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static AppApplication instance;

    /**
     * Process-wide holders shared with other code; nothing in this class assigns them, so they
     * stay null until something else does.
     */
    public static CityModel cityModel;
    public static BDLocation mLocation;
    public static ArrayList<Map<String, List<CityModel>>> cityData;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded by later
        // startup code.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // Guarded so a repeated onCreate keeps the first instance; the preference setup just below
        // reads it back through getInstance.
        if (AppApplication.instance == null) {
            AppApplication.instance = this;
        }

        if (!SharedPreferencesUtil.isInit()) {
            Log.d(TAG, "**********初始化SharedPreferences！");
            SharedPreferencesUtil.init(AppApplication.getInstance());
        }
        SDKInitializer.initialize(this);
        //设置百度地图SDK使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // Base URL for every Retrofit call; BuildConfig lets the yclc.host system property replace
        // its host.
        RetrofitService.init(BuildConfig.API_URL);
        performInit();
        StyledDialog.init(this);

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);


        JPushInterface.setDebugMode(true);    //设置开启日志
        JPushInterface.init(this);
    }

    /**
     * 进行相关初始化
     */
    private void performInit() {
        initNetWork();
        initStoragePath();
    }

    /**
     * 创建OKHttp对象
     */
    private void initNetWork() {
        // The cookie store and the builder live on the base application; each is created only when
        // still null, so later calls keep the existing objects.
        ApiCookie apiCookie = AppApplication.getInstance().getApiCookie();
        OkHttpClient.Builder builder = AppApplication.getInstance().getBuilder();
        if (apiCookie == null) {
            Log.d(TAG, "**********初始化ApiCookie！");
            apiCookie = new ApiCookie(AppApplication.getInstance());
            AppApplication.getInstance().setApiCookie(apiCookie);
        }
        if (builder == null) {
            Log.d(TAG, "**********初始化OkHttpBuilder！");
            // 60000 ms gives 60-second connect, read and write timeouts.
            builder = new OkHttpClient.Builder()
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000, TimeUnit.MILLISECONDS);
            AppApplication.getInstance().setBuilder(builder);
            initInterceptor();
        }
    }

    public void initInterceptor() {
        Log.d(TAG, "**********设置Interceptor！");
        AppApplication.getInstance().getBuilder();
    }

    /**
     * 创建存储路径
     */
    private void initStoragePath() {
        // An empty or null stored path triggers setup. The path is saved only if the folder exists
        // or is created, so a failed attempt leaves it empty and the next call tries again.
        if (TextUtils.isEmpty(AppApplication.getInstance().getStoragePath())) {
            Log.d(TAG, "**********初始化存储目录！");
            // Folder under the external storage root whose last segment is the application id.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gallelia/"
                    + BuildConfig.APPLICATION_ID;
            File storage = new File(path);
            if (FileUtils.createOrExistsDir(storage)) {
                Log.d(TAG, "**********初始化存储目录成功！");
                AppApplication.getInstance().setStoragePath(path);
            }
        }
    }

}
