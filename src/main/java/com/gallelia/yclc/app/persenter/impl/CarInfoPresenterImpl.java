/*
 * Builds the car and tour list requests and a car model detail request. Each method fills a String
 * map of form fields and captures the Gson response type with a TypeToken. It then hands both to
 * the inherited doPost or doPostList together with requestCode. List endpoints are decoded as
 * BaseListModel and the single detail as BaseModel. The token argument is read at the moment of
 * each call, so a token saved after construction is used by the next request.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.CarDetailsModel;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.TraveGuidesModel;
import com.gallelia.yclc.app.persenter.CarInfoPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Car list and model requests. Calls that need a token read it from shared preferences under
 * com.gallelia.yclc.
 */
public class CarInfoPresenterImpl extends BasePresenter implements CarInfoPresenter {
    public CarInfoPresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void queryTourList(int requestCode, String LabelType, String pageNo) {
        // The anonymous TypeToken subclass keeps the generic argument, which erasure would drop
        // from a plain class literal, so the response is parsed into TraveGuidesModel items.
        Type type = new TypeToken<BaseListModel<TraveGuidesModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("LabelType", LabelType);
        params.put("pageNo", pageNo);
        // Passes an empty token, unlike the other three methods in this class.
        doPostList(type, "app/tour/queryTourList.do", params, requestCode, "");
    }

    @Override
    public void querySelectCarListData(int requestCode, String memberNo, String operLabel, String sTime, String eTime, String pageNo, String rentType, String stroeNo, String lon, String lat) {
        Type type = new TypeToken<BaseListModel<CarModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("sTime", sTime);
        params.put("eTime", eTime);
        params.put("pageNo", pageNo);
        // rentType goes out under the key type, and stroeNo keeps that spelling as its key.
        params.put("type", rentType);
        params.put("stroeNo", stroeNo);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("operLabel", operLabel);
        doPostList(type, "app/carInfo/querySelectCarListData.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void queryLongSelectCarListData(int requestCode, String memberNo, String operating, String sTime, String eTime, String pageNo, String tenancy, String cityId, String longitude, String latitude, String storeId) {
        Type type = new TypeToken<BaseListModel<CarModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        // The lease times are renamed: sTime becomes leaseStratTime and eTime becomes
        // leaseEndTime, spelled as the keys stand.
        params.put("leaseStratTime", sTime);
        params.put("leaseEndTime", eTime);
        params.put("memberNo", memberNo);
        params.put("pageNo", pageNo);
        params.put("cityId", cityId);
        params.put("tenancy", tenancy);
        // paymentMethodId is always the constant 337 and params is always an empty string,
        // whatever the caller passes.
        params.put("paymentMethodId", "337");
        params.put("operating", operating);
        params.put("storeId", storeId);
        params.put("params", "");
        doPostList(type, "app/carInfo/queryLongCarModelList.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getSelectCarModelData(int requestCode, String modelId, String memberNo, String sTime, String eTime, String stroeNo, int isTakeCarDoor, int isBackCarDoor, String cityId, String citySecondId) {
        Type type = new TypeToken<BaseModel<CarDetailsModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("modelId", modelId);
        params.put("stroeNo", stroeNo);
        params.put("sTime", sTime);
        params.put("eTime", eTime);
        params.put("cityId", cityId);
        params.put("citySecondId", citySecondId);
        // The int flags become strings by concatenation, so 1 is sent as "1" and 0 as "0".
        params.put("isTakeCarDoor", isTakeCarDoor + "");
        params.put("isBackCarDoor", isBackCarDoor + "");

        // Uses doPost, not doPostList, because one CarDetailsModel is expected rather than a list.
        doPost(type, "app/carInfo/getSelectCarModelData.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
