package com.gallelia.yclc.app.persenter;

/**
 * Checks the app version and downloads a file into filePath as fileName.
 */
public interface UpdatePresenter {
    void checkVersion(int requestCode);

    void fileDownload(int requestCode, String url, String filePath, String fileName);
}
