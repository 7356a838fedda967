/*
 * Order confirmation and deposit requests: confirmOrder and setRentalCarOrder take a prebuilt
 * okhttp RequestBody, while freeze, unfreeze and addCustom take plain string fields.
 */
package com.gallelia.yclc.app.persenter;

import okhttp3.RequestBody;

public interface ConfirmOrderPresenter {
    void confirmOrder(int requestCode, RequestBody body);

    void fundAuthOrderAppFreeze(int requestCode, String memberNo, String amount);

    void fundAuthOrderUnFreeze(int requestCode, String memberNo);

    void addCustom(int requestCode, String customModelName, String phone);

    void setRentalCarOrder(int requestCode, RequestBody body);
}
