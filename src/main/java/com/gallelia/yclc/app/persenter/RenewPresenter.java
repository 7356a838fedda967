package com.gallelia.yclc.app.persenter;

/**
 * Extends an order's rental period to the given start and end times.
 */
public interface RenewPresenter {
    void forRenewal(int requestCode, String orderNo, String startTime, String endTime);
}
