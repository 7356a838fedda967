/*
 * Adds progress reporting to OkHttp clients through a network interceptor. The interceptor wraps
 * the response body of Retrofit calls whose method carries @Streaming. The wrapper counts bytes as
 * the caller reads them and passes each count to the handler stored statically here. That handler
 * is shared by every client built with addProgress.
 */
package com.pelverix.core.network.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Invocation;
import retrofit2.http.Streaming;

/**
 * Reports download progress to the handler set last. Only the bodies of @Streaming calls (the
 * downloads) are counted.
 */
public class ProgressHelper {

    /**
     * One handler for the whole process; each download reports to whichever handler was set when
     * its response arrived.
     */
    private static DownloadProgressHandler progressHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // Retrofit tags its requests with the Invocation; requests made without Retrofit have
            // none and pass through unwrapped.
            Invocation invocation = chain.request().tag(Invocation.class);
            // Read once, so a handler swapped mid-download does not redirect this body's reports.
            DownloadProgressHandler handler = progressHandler;
            if (handler == null || invocation == null
                    || !invocation.method().isAnnotationPresent(Streaming.class)) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(response.body(), handler)).build();
        });
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;

        private final DownloadProgressHandler handler;

        /**
         * Built on first use and reused, so the byte count below accumulates over every read of
         * the body.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // -1 means the body is used up.
                        long count = super.read(sink, byteCount);
                        if (count != -1) {
                            read += count;
                        }
                        // Reports after every read: a 1000-byte body read as 600 then 400 gives
                        // (600,1000,false), (1000,1000,false), then (1000,1000,true) on the final
                        // -1.
                        handler.sendProgress(read, body.contentLength(), count == -1);
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
