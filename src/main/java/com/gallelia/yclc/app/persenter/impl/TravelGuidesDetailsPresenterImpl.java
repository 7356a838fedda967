/*
 * Loads one travel guide. getTourDetails posts the tourism number as the only form field and
 * expects a BaseModel wrapping TraveGuidesModel, which is delivered to the view under requestCode.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.TraveGuidesModel;
import com.gallelia.yclc.app.persenter.TravelGuidesDetailsPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TravelGuidesDetailsPresenterImpl extends BasePresenter implements TravelGuidesDetailsPresenter {
    public TravelGuidesDetailsPresenterImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void getTourDetails(int requestCode, String tourismNo) {
        Type type = new TypeToken<BaseModel<TraveGuidesModel>>(){}.getType();
        HashMap<String,String> map = new HashMap<>();
        map.put("tourismNo",tourismNo);
        // An empty string fills the token slot, so no stored token is read for this request.
        doPost(type,"app/tour/getTourDetails.do",map,requestCode,"");
    }
}
