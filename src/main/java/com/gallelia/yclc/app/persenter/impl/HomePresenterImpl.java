/*
 * Issues the home screen requests. Each method wraps its arguments in a String map and tags the
 * call with requestCode. It calls doPost for single results or doPostList for lists. Only
 * unreadCount and underwayOrder read the token from shared preferences at call time; the other
 * five methods pass an empty string.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.BannerModel;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.CityModel;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.TextColorBean;
import com.gallelia.yclc.app.persenter.HomePresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenterImpl extends BasePresenter implements HomePresenter {
    public HomePresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void advertising(int requestCode) {
        Type type = new TypeToken<BaseListModel<BannerModel>>() {
        }.getType();
        // The map stays empty, so no request fields are sent for the adverts.
        HashMap<String, String> params = new HashMap<>();
        doPostList(type, "app/home/getHomeAdvertData.do", params, requestCode, "");
    }

    @Override
    public void initAppConfig(int requestCode, double lat, double lon) {
        Type type = new TypeToken<BaseModel<InitAppModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        // Doubles become text through Double.toString, so 31.5 is sent as "31.5" but 0.0001 is
        // sent as "1.0E-4".
        params.put("lat", lat + "");
        params.put("lon", lon + "");
        doPost(type, "app/appConfig/initAppConfig.do", params, requestCode, "");
    }

    @Override
    public void getDifferentCity(int requestCode, String cityId, String citySecondId) {
        Type type = new TypeToken<BaseModel<Object>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns a null id into the text "null" instead of a
        // null map value.
        params.put("cityId", cityId + "");
        params.put("citySecondId", citySecondId + "");
        doPost(type, "app/carInfo/getDifferentCity.do", params, requestCode, "");
    }

    @Override
    public void unreadCount(int requestCode, String memberNo) {
        // Raw BaseModel, so the count comes back without a typed data class.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        doPost(type, "app/message/unreadCount.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void underwayOrder(int requestCode, String memberNo) {
        Type type = new TypeToken<BaseModel<TextColorBean>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        doPost(type, "app/home/underwayOrder.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getHomeCarModelData(int requestCode, String rentType, String sTime, String eTime, String stroeNo, String lat, String lon) {
        Type type = new TypeToken<BaseListModel<CarModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        // rentType is sent under type and stroeNo keeps that spelling, matching the keys used by
        // the car list call in CarInfoPresenterImpl.
        params.put("type", rentType);
        params.put("sTime", sTime);
        params.put("eTime", eTime);
        params.put("stroeNo", stroeNo);
        params.put("lon", lon);
        params.put("lat", lat);
        doPostList(type, "app/home/getHomeCarModelData.do", params, requestCode, "");
    }

    @Override
    public void getCity(int requestCode, double lat, double lon) {
        // Each list item is a map from String keys to lists of CityModel, so callers unpack two
        // levels.
        Type type = new TypeToken<BaseListModel<Map<String, List<CityModel>>>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        doPostList(type, "app/home/getCity.do", params, requestCode, "");
    }
}
