/*
 * Queries store lists near a location. Both methods send longitude, latitude, city code and a name
 * filter as form fields and differ only in endpoint and item class. The newer call expects
 * ShopListModel items and the older one ShopModel items, and both return through doPostList under
 * requestCode.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.ShopListModel;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.persenter.StoreDataPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class StoreDataPresenterImpl extends BasePresenter implements StoreDataPresenter{
    public StoreDataPresenterImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void getStoreDataNew(int requestCode, String lon, String lat, String cityCode, String storeName) {
        Type type = new TypeToken<BaseListModel<ShopListModel>>(){}.getType();
        HashMap<String,String> map = new HashMap<>();
        // Coordinates travel as strings exactly as passed; nothing here parses them or checks
        // their range.
        map.put("lon",lon);
        map.put("lat",lat);
        map.put("cityCode",cityCode);
        map.put("storeName",storeName);

        // The token slot gets an empty string rather than the token kept in shared preferences.
        doPostList(type,"app/store/getStoreDataNew.do",map,requestCode,"");
    }

    @Override
    public void getStoreData(int requestCode, String lon, String lat, String cityCode, String storeName) {
        Type type = new TypeToken<BaseListModel<ShopModel>>(){}.getType();
        HashMap<String,String> map = new HashMap<>();
        map.put("lon",lon);
        map.put("lat",lat);
        map.put("cityCode",cityCode);
        map.put("storeName",storeName);

        doPostList(type,"app/store/getStoreData.do",map,requestCode,"");
    }
}
