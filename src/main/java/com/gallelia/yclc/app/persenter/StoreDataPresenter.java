/*
 * Two store searches with identical String parameters: coordinates in lon-then-lat order, cityCode
 * and storeName.
 */
package com.gallelia.yclc.app.persenter;

public interface StoreDataPresenter {
    void getStoreData(int requestCode, String lon, String lat, String cityCode, String storeName);

    void getStoreDataNew(int requestCode, String lon, String lat, String cityCode, String storeName);
}
