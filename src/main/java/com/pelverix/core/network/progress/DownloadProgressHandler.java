package com.pelverix.core.network.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the progress of a download on the main thread (see ProgressHelper).
 */
public abstract class DownloadProgressHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    void sendProgress(final long progress, final long total, final boolean done) {
        // The body may be read on the main thread itself; it then reports at once, in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onProgress(progress, total, done);
        } else {
            handler.post(() -> onProgress(progress, total, done));
        }
    }

    /**
     * progress: bytes read so far; total: the body's length (-1 if unknown); done: the body is read.
     */
    protected abstract void onProgress(long progress, long total, boolean done);
}
