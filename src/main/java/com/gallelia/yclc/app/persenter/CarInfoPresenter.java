/*
 * Declares requests for travel guides, two car-list queries and one model's detail. Each takes a
 * requestCode that the caller uses to tell replies apart, and page numbers, times and coordinates
 * are passed as strings.
 */
package com.gallelia.yclc.app.persenter;

/**
 * Car and travel-guide list requests, and the detail of one car model.
 */
public interface CarInfoPresenter {
    void queryTourList(int requestCode, String LabelType, String pageNo);

    void querySelectCarListData(int requestCode, String memberNo, String operLabel, String sTime, String eTime, String pageNo, String rentType, String stroeNo, String lon, String lat);

    void queryLongSelectCarListData(int requestCode, String memberNo, String operating, String sTime, String eTime, String pageNo, String tenancy, String cityId, String longitude, String latitude, String storeId);

    void getSelectCarModelData(int requestCode, String modelId, String memberNo, String sTime, String eTime, String stroeNo, int isTakeCarDoor, int isBackCarDoor, String cityId, String citySecondId);
}
