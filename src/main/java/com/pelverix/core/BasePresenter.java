/*
 * Sends HTTP requests through an API object built by RetrofitService, parses the JSON replies with
 * Gson into model objects, and reports each outcome to a view callback, tagged with an action code
 * the caller picks. Each request method queues an asynchronous call. On a 200 reply it reads the
 * body as text and deserialises it with the supplied Type. It then calls onSuccess when the
 * model's status is 1 and onError otherwise. Other HTTP codes, read errors, parse errors and
 * transport failures also end in onError. Subclasses supply the Type, URL, parameters and action,
 * and share the view and API fields set at construction. Most calls are recorded so that cancel()
 * can abort them together.
 */
package com.pelverix.core;

import android.util.Log;

import com.pelverix.core.network.RetrofitApi;
import com.pelverix.core.network.RetrofitService;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.network.model.FileModel;
import com.pelverix.core.network.progress.DownloadProgressHandler;
import com.pelverix.core.network.progress.ProgressHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Meant to be extended: every request helper is protected, and each one only starts a call, with
 * results arriving later through the view callbacks rather than as return values.
 */
public class BasePresenter {

    /**
     * Built once in the constructor and used by every request method except doPostFile, which
     * builds its own instance.
     */
    private RetrofitApi coreApi = null;

    /**
     * Receives every result and error. doPostFile and doFileDownload take a view parameter of the
     * same name, which shadows this field inside those methods.
     */
    protected BaseView baseView;

    /**
     * Raw-typed list of calls that cancel() walks. Entries are added after each enqueue and no
     * code here removes them, so the list holds finished calls as well as pending ones.
     */
    private ArrayList<Call> calls = new ArrayList<>();

    public BasePresenter(BaseView baseView) {
        // The view must be set before any request runs, because every callback path dereferences
        // it.
        this.baseView = baseView;
        coreApi = RetrofitService.createRetrofitService(RetrofitApi.class);
    }

    /**
     * Posts a caller-built RequestBody unchanged, without passing it through addCommonParams,
     * together with the tag argument. The reply handling is the same as in the map-based helpers
     * that follow.
     */
    protected void doPostConfirmOrder(final Type type, String url, RequestBody body, final int action, String tag) {
        final Call<ResponseBody> call = this.coreApi.doPost(url, body, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 counts as a reply worth parsing. Other 2xx codes, such as 201 or 204,
                // fall through to the default branch and are reported as service errors.
                switch (response.code()) {
                    case 200:
                        try {
                            // string() reads the whole body into memory. A failure while reading
                            // surfaces as the IOException handled in the outer catch.
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                // The Type decides the concrete model class, and the assignment
                                // needs that class to be BaseModel or a subclass. A mismatch
                                // throws ClassCastException. A JSON null body makes item null, and
                                // the status check then throws NullPointerException. The inner
                                // catch turns both into the parse-error report.
                                BaseModel item = gson.fromJson(respon, type);
                                // Status 1 is the only success value. For example, a reply with
                                // status 0 and message "x" becomes onError(0, "x", action), so the
                                // server's own status and text reach the view.
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse failures of any kind use the fixed code 1000, the same
                                // code used for transport and HTTP errors, so the view cannot tell
                                // them apart by code alone.
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Passes the exception's own message, which may be null, instead of a
                            // fixed text.
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    // 404 and 500 get their own fixed messages with the code appended. Any other
                    // code, for example 503, takes the default branch with the same code suffix.
                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP reply arrives. In Retrofit, a call aborted by cancel() also
                // lands here, so the view still receives this error for cancelled requests.
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        // Recorded only after enqueue, so cancel() can reach it while it is in flight.
        calls.add(call);
    }

    /**
     * Sends the map as a form post through the string-map doPost overload of the API, with the
     * tag. A null map becomes an empty one.
     */
    protected void doPost(final Type type, String url, HashMap<String, String> param, final int action, String tag) {
        HashMap<String, String> params = addCommonParams(param);

        final Call<ResponseBody> call = this.coreApi.doPost(url, params, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * Like doPost, but the map values are Objects and go through doObjectPost. How non-string
     * values are encoded depends on that API method.
     */
    protected void doPostObject(final Type type, String url, HashMap<String, Object> param, final int action, String tag) {
        HashMap<String, Object> params = addCommonObjectParams(param);
        final Call<ResponseBody> call = this.coreApi.doObjectPost(url, params, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * Same request as doPost, but the reply is deserialised as BaseListModel. Its status check and
     * onSuccess call therefore handle list-shaped replies, and the Type must name BaseListModel or
     * a subclass.
     */
    protected void doPostList(final Type type, String url, HashMap<String, String> param, final int action, String tag) {
        HashMap<String, String> params = addCommonParams(param);

        final Call<ResponseBody> call = this.coreApi.doPost(url, params, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * GET variant. It takes no tag, and the map goes to the API's doGet, which places it in the
     * request according to its own declaration.
     */
    protected void doGet(final Type type, String url, HashMap<String, String> param, final int action) {
        HashMap<String, String> params = addCommonParams(param);

        final Call<ResponseBody> call = coreApi.doGet(url, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * GET variant that parses the reply as BaseListModel, for the same list-shaped replies as
     * doPostList.
     */
    protected void doGetList(final Type type, String url, HashMap<String, String> param, final int action) {
        HashMap<String, String> params = addCommonParams(param);

        final Call<ResponseBody> call = coreApi.doGet(url, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * Serialises the string map as one JSON object, so a map of id to "5" is sent as {"id":"5"}.
     * It then posts that JSON and parses the reply as BaseListModel.
     */
    protected void doJsonListPost(final Type type, String url, HashMap<String, String> param,
                                  final int action, String tag) {
        HashMap<String, String> params = addCommonParams(param);
        String jsonStr = new Gson().toJson(params);
        // Sets the body's media type to JSON with UTF-8, which is how OkHttp encodes the string
        // into bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        final Call<ResponseBody> call = this.coreApi.doJsonPost(url, requestBody, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseListModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * Same JSON body as doJsonListPost, but the reply is parsed as a single BaseModel.
     */
    protected void doJsonPost(final Type type, String url, HashMap<String, String> param, final int action, String tag) {
        HashMap<String, String> params = addCommonParams(param);
        String jsonStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        final Call<ResponseBody> call = this.coreApi.doJsonPost(url, requestBody, tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            try {
                                Gson gson = new Gson();
                                BaseModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    baseView.onSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
        calls.add(call);
    }

    /**
     * Uploads one file as multipart form data, using a fresh API object and the view passed in.
     * The call is not added to calls, so cancel() does not abort it. A successful reply goes to
     * onFileSuccess instead of onSuccess.
     */
    protected void doPostFile(final Type type, File file, final BaseView baseView, final int action) {
        RetrofitApi coreApi = RetrofitService.createRetrofitService(RetrofitApi.class);
        //创建 RequestBody，用于封装参数
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        //MultipartBody.Part 用于发送上传文件的请求
        MultipartBody.Part fileMultipartBody = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        //上传文件的请求与普通的请求有所区别

        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());
        // The five request parts are handed to upload positionally, so their order here must match
        // the order of that method's parameters. This part carries a fixed literal value.
        RequestBody typeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "member_doc");
        // Sent as an empty text part, so the part is present but carries no value.
        RequestBody menusRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        // Carries the same file name as fileRequestBody, sent as a separate part.
        RequestBody originalfileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());

        Call<ResponseBody> call = coreApi.upload(fileMultipartBody, fileRequestBody, typeRequestBody, menusRequestBody, originalfileRequestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            String respon = response.body().string();
                            // Logs the raw reply at error level before parsing, so upload replies
                            // show up in the log even when they succeed.
                            Log.e("PostFile据返回", respon);
                            try {
                                Gson gson = new Gson();
                                BaseModel item = gson.fromJson(respon, type);
                                if (item.getStatus() != 1) {
                                    baseView.onError(item.getStatus(), item.getMessage(), action);
                                } else {
                                    // Only this path differs from the shared handling: a status-1
                                    // upload reply is routed to onFileSuccess.
                                    baseView.onFileSuccess(item, action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.onError(1000, "无法解析的数据格式,请联系管理员！", action);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            baseView.onError(1000, e.getMessage(), action);
                        }
                        break;

                    case 404:
                        baseView.onError(1000, "无法链接服务器,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    case 500:
                        baseView.onError(1000, "服务器内部错误,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                    default:
                        baseView.onError(1000, "系统服务异常,请稍后再试! 错误代码:" + response.code(), action);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseView.onError(1000, "服务链接失败,请稍后再试!", action);
            }
        });
    }

    /***
     * 文件下载
     */
    protected void doFileDownload(String url, final String storagePath, final String saveName, final BaseView baseView, final int action) {
        //checkFolder
        File storages = new File(storagePath + "/");
        // mkdirs also creates missing parent folders, and its result is ignored. If creation
        // fails, opening the output file later throws FileNotFoundException, an IOException, which
        // is reported through the download error path.
        if (!storages.exists()) {
            storages.mkdirs();//创建文件夹
        }
        // The progress handler is registered through a static ProgressHelper method before the
        // call starts, not attached to this call object. Starting another download registers a new
        // handler.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long progress, long total, boolean done) {
                // Every progress tick is forwarded with the byte counts and the action. The done
                // flag is only logged, and completion is reported separately through onSuccess
                // after the file is written.
                baseView.onFileDownloadProgress(progress, total, action);
                if (done) {
                    Log.e("done", "--->完成");
                }
            }
        });
        // Only the URL is sent; no common parameters or tag are added for downloads.
        Call<ResponseBody> call = coreApi.fileDownload(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                InputStream is = null;

                try {
                    File files = new File(storagePath + "/" + saveName);
                    // Turns any non-2xx reply into an IOException so it takes the same failure
                    // path as a write error. For example, a 404 gives "HTTP 404", which the catch
                    // reports as status -1.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    is = response.body().byteStream();
                    // Opening the output stream creates or overwrites the target file, so an
                    // existing file with the same name is replaced.
                    fos = new FileOutputStream(files);
                    bis = new BufferedInputStream(is);
                    // Copies in 1024-byte chunks. A 2500-byte body is written as 1024, 1024 and
                    // 452 bytes before read returns -1.
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    // Closing here finishes the file before success is reported. The finally block
                    // repeats the closes so that streams opened before an exception are also
                    // released.
                    fos.close();
                    bis.close();
                    is.close();
                    FileModel modelData = new FileModel();
                    // The success model is built locally with status 0 and sent straight to
                    // onSuccess, without the status-1 check used for server replies. Its url field
                    // holds the local file path, not the download URL.
                    modelData.setStatus(0);
                    modelData.setMessage("下载完成");
                    modelData.setUrl(storagePath + "/" + saveName);

                    // 下载完成
                    baseView.onSuccess(modelData, action);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Download failures use status -1 rather than the 1000 used by the other
                    // request methods.
                    BaseModel model = new BaseModel();
                    model.setStatus(-1);
                    model.setMessage("下载失败");
                    baseView.onError(model.getStatus(), model.getMessage(), action);
                } finally {
                    // Close errors are only printed, so a failure while closing never changes the
                    // result already reported to the view.
                    try {
                        if (fos != null) fos.close();
                        if (bis != null) bis.close();
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure, including a call aborted by cancel(), is reported the same
                // way as a failed write: status -1 with a fixed message.
                BaseModel model = new BaseModel();
                model.setStatus(-1);
                model.setMessage("下载失败");
                baseView.onError(model.getStatus(), model.getMessage(), action);
            }
        });

        // Added after enqueue so cancel() can abort a download that is in progress.
        calls.add(call);
    }

    /***
     * 取消请求
     */
    protected void cancel() {
        // Walks every recorded call, finished ones included. The isCanceled check skips calls that
        // were already cancelled, so repeated cancel() invocations do not cancel the same call
        // twice.
        for (Call call :
                calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * 添加请求公共参数部分，只要不需要对每个请求定制就可以放这里
     */
    protected HashMap<String, String> addCommonParams(HashMap<String, String> param) {
        // Returns the caller's map itself when it is not null, so the map the caller passed is the
        // one sent. Null becomes a new empty map, so the API methods always receive a non-null
        // map. No entries are added at present.
        return (param == null) ? new HashMap<String, String>() : param;
    }

    /**
     * 添加请求公共参数部分，只要不需要对每个请求定制就可以放这里
     */
    protected HashMap<String, Object> addCommonObjectParams(HashMap<String, Object> param) {
        // Object-valued counterpart of addCommonParams, with the same rule: null becomes an empty
        // map, and otherwise the same map object is returned.
        return (param == null) ? new HashMap<String, Object>() : param;
    }

    /**
     * Builds a JSON request body from any object. The log line uses a default Gson, while the body
     * uses a Gson with the date pattern yyyy-MM-dd HH:mm:ss, so Date fields can look different in
     * the log than in the body actually sent.
     */
    protected static RequestBody jsonBody(Object obj) {
        Log.e("jsonBody=", new Gson().toJson(obj));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                        .toJson(obj));
    }
}
