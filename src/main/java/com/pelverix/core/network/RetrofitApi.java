package com.pelverix.core.network;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The calls BasePresenter makes. url is relative to the base url given to RetrofitService.init.
 * tag is the login token, sent as the TOKEN_HEADER header (none when it is null or empty).
 */
public interface RetrofitApi {

    /** The header that carries the login token. */
    String TOKEN_HEADER = "token";

    /** Where upload posts its multipart body, relative to the base url. */
    String UPLOAD_PATH = "app/file/upload.do";

    /** Sends body as given. */
    @POST
    Call<ResponseBody> doPost(@Url String url, @Body RequestBody body, @Header(TOKEN_HEADER) String tag);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> doPost(@Url String url, @FieldMap HashMap<String, String> params, @Header(TOKEN_HEADER) String tag);

    /** A form post; each value is sent as its toString(). */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> doObjectPost(@Url String url, @FieldMap HashMap<String, Object> params, @Header(TOKEN_HEADER) String tag);

    @GET
    Call<ResponseBody> doGet(@Url String url, @QueryMap HashMap<String, String> params);

    /** body is the JSON built by the presenter. */
    @POST
    Call<ResponseBody> doJsonPost(@Url String url, @Body RequestBody body, @Header(TOKEN_HEADER) String tag);

    /** The file goes in part "files", then its name, its type, its menus and its original name. */
    @Multipart
    @POST(UPLOAD_PATH)
    Call<ResponseBody> upload(@Part MultipartBody.Part file, @Part("fileName") RequestBody fileName,
                              @Part("type") RequestBody type, @Part("menus") RequestBody menus,
                              @Part("originalfile") RequestBody originalfile);

    /** A download: the body is handed over as it arrives, not read into memory first. */
    @Streaming
    @GET
    Call<ResponseBody> fileDownload(@Url String url);
}
