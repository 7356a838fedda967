package com.gallelia.yclc.app.persenter;

/**
 * Extends an order's rental by the given number of days, to end at dateTime.
 */
public interface RenewPresenter {
    void forRenewal(int requestCode, String orderNo, String day, String dateTime);
}
