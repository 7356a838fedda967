/*
 * Holds a city's code, name, centre coordinates and service-area points. getTarget hands cityName
 * to the index library's base bean, which sorts and indexes by its pinyin.
 */
package com.gallelia.yclc.app.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 城市 model；按城市名的拼音在城市列表中索引
 */
public class CityModel extends BaseIndexPinyinBean implements Serializable {
    private String cityCode;
    private String cityName;
    private double longitude;
    private double latitude;
    /**服务区域的边界点*/
    private String polygonPoints;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPolygonPoints() {
        return polygonPoints;
    }

    /**
     * The pinyin index is built from this value, not from cityCode.
     */
    @Override
    public String getTarget() {
        return cityName;
    }
}
