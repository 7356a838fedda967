/*
 * Fetches one car model's detail from the queryLongCarModel endpoint. modelId is the only form
 * field, and the response is parsed as a BaseModel of CarModelDetailBean. No token is read, so an
 * empty string goes in the token slot of doPost.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.CarModelDetailBean;
import com.gallelia.yclc.app.persenter.CarModelDetailPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CarModelDetailImpl extends BasePresenter implements CarModelDetailPresenter {

    public CarModelDetailImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void getDetail(int requestCode, String modelId) {
        Type type = new TypeToken<BaseModel<CarModelDetailBean>>() {
        }.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("modelId", modelId);
        doPost(type, "app/carInfo/queryLongCarModel.do", map, requestCode, "");
    }
}
