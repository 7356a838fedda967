/*
 * Wraps the rescue endpoints for a view. Each method builds a Gson response Type, packs its
 * arguments and hands them, with the stored token, to a BasePresenter post helper, so results
 * reach the view keyed by requestCode. The two list endpoints use doPostList with a BaseListModel
 * type, and the two single-object reads and the comment post use doPost with a BaseModel type.
 * addRescue instead sends the whole bean as a JSON body through doPostConfirmOrder.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.AddRescueBean;
import com.gallelia.yclc.app.model.RescueCarModel;
import com.gallelia.yclc.app.model.RescueCarOrderModel;
import com.gallelia.yclc.app.persenter.RescueCarPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RescueCarPresenterImpl extends BasePresenter implements RescueCarPresenter {
    public RescueCarPresenterImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void getRescueList(int requestCode, String memberNo) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the parser
        // can build RescueCarOrderModel items rather than plain maps.
        Type type = new TypeToken<BaseListModel<RescueCarOrderModel>>(){}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberNo", memberNo);
        doPostList(type, "app/rescue/getRescueList.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getOngoingOrder(int requestCode, String memberNo, String pageNo) {
        Type type = new TypeToken<BaseListModel<RescueCarModel>>(){}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberNo", memberNo);
        // pageNo is forwarded as the string given; any paging arithmetic is the caller's job.
        map.put("pageNo",pageNo);
        doPostList(type, "app/rescue/getOngiongOrder.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getOngoingRescue(int requestCode, String rescueNo) {
        Type type = new TypeToken<BaseModel<RescueCarOrderModel>>(){}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("rescueNo", rescueNo);
        doPost(type, "app/rescue/getOngoingRescue.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void addRescue(int requestCode, AddRescueBean addRescueBean) {
        // A raw BaseModel type, so the reply's payload is not parsed into a specific class.
        Type type = new TypeToken<BaseModel>(){}.getType();
        RequestBody requestBody = jsonBody(addRescueBean);
        doPostConfirmOrder(type, "app/rescue/addRescue.do", requestBody, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    /**
     * All six values go out as form strings; the three attitude ratings are neither checked nor
     * converted here.
     */
    @Override
    public void rescueComments(int requestCode, String rescueNo, String serviceAttitude, String rescueAttitude, String faultAttitude, String content, String commentsUrlOne) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, String> map = new HashMap<>();
        map.put("rescueNo", rescueNo);
        map.put("content", content);
        map.put("commentsUrlOne", commentsUrlOne);
        map.put("serviceAttitude", serviceAttitude);
        map.put("rescueAttitude", rescueAttitude);
        map.put("faultAttitude", faultAttitude);
        doPost(type, "app/rescue/rescueComments.do", map, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    /**
     * Serializes the bean with a fresh Gson that writes any Date fields in the yyyy-MM-dd HH:mm:ss
     * pattern instead of Gson's default date style, and labels the body as UTF-8 JSON.
     */
    public RequestBody jsonBody(AddRescueBean rescueBean){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(rescueBean));
    }
}
