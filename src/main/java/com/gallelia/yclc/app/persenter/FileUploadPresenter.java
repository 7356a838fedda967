/*
 * Uploads a local File; the two check calls take photos as URL strings with a memberNo, rather
 * than as files.
 */
package com.gallelia.yclc.app.persenter;

import java.io.File;

public interface FileUploadPresenter {
    void uploadFile(int requestCode, File file);

    void checkCard(int requestCode, String memberNo, String idCardPhotoUrl, String idCardPhotoReverseUrl);

    void checkDrivingLicence(int requestCode, String memberNo, String driverLicensePhotoUrl1, String driverLicensePhotoUrl2);
}
