/*
 * Uploads a file and submits identity-card and driving-licence photo URLs for checking. uploadFile
 * hands the File and the inherited baseView to doPostFile and expects a String inside the
 * BaseModel. The two check methods put memberNo and two URLs in a map and post them with the
 * stored token. They expect an IdentityModel or a DrivingModel in return.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.DrivingModel;
import com.gallelia.yclc.app.model.IdentityModel;
import com.gallelia.yclc.app.persenter.FileUploadPresenter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FileUploadPresenterImpl extends BasePresenter implements FileUploadPresenter {
    public FileUploadPresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void uploadFile(int requestCode, File file) {
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        // Unlike the other calls, the view is passed explicitly, and no endpoint path or token
        // argument appears.
        doPostFile(type, file, baseView, requestCode);
    }

    @Override
    public void checkCard(int requestCode, String memberNo, String frontUrl, String reverseUrl) {
        Type type = new TypeToken<BaseModel<IdentityModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        // frontUrl and reverseUrl map to idCardPhotoUrl and idCardPhotoReverseUrl, so swapping the
        // arguments would swap the sides that are sent.
        params.put("idCardPhotoUrl", frontUrl);
        params.put("idCardPhotoReverseUrl", reverseUrl);

        doPost(type, "app/member/checkCard.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

    }

    @Override
    public void checkDrivingLicence(int requestCode, String memberNo, String photoUrl1, String photoUrl2) {

        Type type = new TypeToken<BaseModel<DrivingModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("driverLicensePhotoUrl1", photoUrl1);
        params.put("driverLicensePhotoUrl2", photoUrl2);

        doPost(type, "app/member/checkDrivingLicence.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

    }
}
