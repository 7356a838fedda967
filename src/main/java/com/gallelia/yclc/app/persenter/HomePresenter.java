/*
 * Home screen requests: adverts, app config, cities, unread count, ongoing order and car models.
 * Coordinates are doubles in initAppConfig and getCity but Strings in getHomeCarModelData.
 */
package com.gallelia.yclc.app.persenter;

public interface HomePresenter {
    void advertising(int requestCode);

    void initAppConfig(int requestCode, double lat, double lon);

    void getDifferentCity(int requestCode, String cityId, String citySecondId);

    void unreadCount(int requestCode, String memberNo);

    void underwayOrder(int requestCode, String memberNo);

    void getHomeCarModelData(int requestCode, String type, String sTime, String eTime, String storeNo, String lat, String lon);

    void getCity(int requestCode, double lat, double lon);
}
