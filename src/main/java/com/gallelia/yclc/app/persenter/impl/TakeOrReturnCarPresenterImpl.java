/*
 * Submits take-over or return data for a daily order. dataSubmit builds an Object-valued map so
 * the Integer flags stay numeric, then posts it with doPostObject and the stored token. The reply
 * is expected as a BaseModel wrapping RescueCarOrderModel.
 */
package com.gallelia.yclc.app.persenter.impl;

import android.text.TextUtils;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.RescueCarOrderModel;
import com.gallelia.yclc.app.persenter.TakeOrReturnCarPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TakeOrReturnCarPresenterImpl extends BasePresenter implements TakeOrReturnCarPresenter {
    public TakeOrReturnCarPresenterImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void dataSubmit(int requestCode, String orderNo, String url, Integer isConsistent, String maintenanceNote,Integer takeType) {
        Type type = new TypeToken<BaseModel<RescueCarOrderModel>>(){}.getType();
        // Object values let isConsistent and takeType keep their Integer type; a null Integer goes
        // into the map as null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("url", url);
        map.put("isConsistent", isConsistent);
        // A null or empty note is replaced by an empty string, so the key always carries a string.
        map.put("maintenanceNote", TextUtils.isEmpty(maintenanceNote) ? "" : maintenanceNote);
        map.put("takeType", takeType);
        doPostObject(type, "app/orderday/dataSubmit.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
