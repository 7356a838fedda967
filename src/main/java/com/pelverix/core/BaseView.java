package com.pelverix.core;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.network.model.FileModel;

/**
 * What a presenter reports to. runCode is the action code the caller gave with the request.
 */
public interface BaseView {

    void onSuccess(BaseModel model, int runCode);

    void onSuccess(BaseListModel model, int runCode);

    /** A finished download: fileModel.getUrl() is the saved file's path. */
    void onSuccess(FileModel fileModel, int runCode);

    /** errorCode is the server status (not 1), or 1000 (-1 for downloads) for local errors. */
    void onError(int errorCode, String errorMessage, int runCode);

    void onFileDownloadProgress(long bytesRead, long totalSize, int runCode);

    /** An upload whose reply has status 1. */
    void onFileSuccess(BaseModel model, int code);
}
