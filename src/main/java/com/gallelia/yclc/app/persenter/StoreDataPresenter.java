package com.gallelia.yclc.app.persenter;

/**
 * Store lists by city and position. The two variants share the same signature.
 */
public interface StoreDataPresenter {
    void getStoreData(int requestCode, String cityId, String citySecondId, String lat, String lon);

    void getStoreDataNew(int requestCode, String cityId, String citySecondId, String lat, String lon);
}
