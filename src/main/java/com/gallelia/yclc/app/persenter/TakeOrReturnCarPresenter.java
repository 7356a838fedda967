package com.gallelia.yclc.app.persenter;

/**
 * isConsistent and takeType are boxed Integers, so callers can pass null.
 */
public interface TakeOrReturnCarPresenter {
    void dataSubmit(int requestCode, String orderNo, String url, Integer isConsistent, String maintenanceNote, Integer takeType);
}
