package com.gallelia.yclc.app.persenter;

/**
 * Login, verification codes and password reset. Coordinates are strings here, unlike the doubles
 * in HomePresenter.
 */
public interface LoginPresenter {
    void login(int requestCode, String mobile, String password, String deviceID, int deviceType, String lon, String lat);

    void sendVerificationCode(int requestCode, String mobile, String strType, String platformId, String strMsgCode);

    void updatePass(int requestCode, String newPassword, String confirmPassword, String strPhone, String code);

    void fundAuthQuery(int requestCode);
}
