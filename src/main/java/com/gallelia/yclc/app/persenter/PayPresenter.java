package com.gallelia.yclc.app.persenter;

/**
 * Payment and recharge requests; amounts and pay types are strings. fundAuthOrderAppFreeze here
 * takes no member or amount.
 */
public interface PayPresenter {
    void getOrderStr(int requestCode, String memberNo, String orderNo, String payType);

    void getRecharge(int requestCode, String userId, String recMoney, String payType);

    void getLongOrderStr(int requestCode, String memberNo, String recMoney, String orderNo, String payType);

    void fundAuthOrderAppFreeze(int requestCode);

    void illegalOrder(int requestCode, String memberNo, String operLabel, String orderType, String tradeType);
}
