/*
 * Payment requests: payment strings for orders and long orders by orderNo, memberNo and payType, a
 * recharge, and an illegal-data payment. getLongOrderStr also takes money, and
 * fundAuthOrderAppFreeze takes only requestCode.
 */
package com.gallelia.yclc.app.persenter;

public interface PayPresenter {
    void getOrderStr(int requestCode, String orderNo, String memberNo, String payType);

    void getRecharge(int requestCode, String memberNo, String money, String payType);

    void getLongOrderStr(int requestCode, String orderNo, String memberNo, String payType, String money);

    void fundAuthOrderAppFreeze(int requestCode);

    void illegalOrder(int requestCode, String memberNo, String orderNo, String illegalAmount, String paymentMethod);
}
