package com.pelverix.core;

import android.app.Application;

import com.pelverix.core.network.cookie.ApiCookie;

import okhttp3.OkHttpClient;

/**
 * Base of the app's Application: holds what the core's network classes build on (the OkHttp
 * builder and the cookie jar) and the storage path. They are set by the app once for the process.
 */
public class CoreDependsApplication extends Application {

    protected String TAG = this.getClass().getSimpleName();

    private static CoreDependsApplication instance;

    private static ApiCookie apiCookie;

    private static OkHttpClient.Builder builder;

    private static String storagePath;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CoreDependsApplication getInstance() {
        return instance;
    }

    public ApiCookie getApiCookie() {
        return apiCookie;
    }

    public void setApiCookie(ApiCookie apiCookie) {
        CoreDependsApplication.apiCookie = apiCookie;
    }

    public OkHttpClient.Builder getBuilder() {
        return builder;
    }

    public void setBuilder(OkHttpClient.Builder builder) {
        CoreDependsApplication.builder = builder;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        CoreDependsApplication.storagePath = storagePath;
    }
}
