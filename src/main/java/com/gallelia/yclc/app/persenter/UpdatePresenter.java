package com.gallelia.yclc.app.persenter;

/**
 * Checks the app version and downloads a file to downloadPathUrl.
 */
public interface UpdatePresenter {
    void checkVersion(int requestCode);

    void fileDownload(int requestCode, String downloadUrl, String mCurrentVerson, String downloadPathUrl);
}
