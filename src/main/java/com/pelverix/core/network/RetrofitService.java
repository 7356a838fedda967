package com.pelverix.core.network;

import com.pelverix.core.CoreDependsApplication;
import com.pelverix.core.network.progress.ProgressHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services on the OkHttp builder and cookie jar the application holds.
 */
public class RetrofitService {

    private static String baseUrl;

    public static void init(String baseUrl) {
        RetrofitService.baseUrl = baseUrl;
    }

    public static <T> T createRetrofitService(Class<T> service) {
        CoreDependsApplication application = CoreDependsApplication.getInstance();
        // A copy of the application's builder, so nothing is added to it more than once.
        OkHttpClient.Builder builder = application.getBuilder().build().newBuilder()
                .cookieJar(application.getApiCookie())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Retrofit leaves out a null token but sends an empty one: no header for it either.
                    if ("".equals(request.header(RetrofitApi.TOKEN_HEADER))) {
                        request = request.newBuilder().removeHeader(RetrofitApi.TOKEN_HEADER).build();
                    }
                    return chain.proceed(request);
                });
        ProgressHelper.addProgress(builder);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .build()
                .create(service);
    }
}
