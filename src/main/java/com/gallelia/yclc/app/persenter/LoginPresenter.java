/*
 * login takes both a verification code and a password plus an int loginType; sendVerificationCode
 * also takes time and sign strings; fundAuthQuery takes only requestCode.
 */
package com.gallelia.yclc.app.persenter;

/**
 * Login, verification codes and password reset.
 */
public interface LoginPresenter {
    void login(int requestCode, String mobile, String veCode, String clientCode, int loginType, String clientId, String userPsw);

    void sendVerificationCode(int requestCode, String phone, String time, String sign, String tag);

    void updatePass(int requestCode, String mobile, String userPsw, String veCode, String type);

    void fundAuthQuery(int requestCode);
}
