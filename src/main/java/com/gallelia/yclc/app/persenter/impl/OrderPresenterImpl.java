/*
 * Requests for daily orders, long-order vehicle lists and order comments. The two list calls use
 * BaseListModel with doPostList. Detail, cancel-prompt and cancel use doPost. The comment call
 * uses doJsonPost. Each sends the token saved under "token".
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.LongOrderModel;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.OrderPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OrderPresenterImpl extends BasePresenter implements OrderPresenter {

    public OrderPresenterImpl(BaseView view) {
        super(view);
    }


    @Override
    public void getOrderList(int requestCode, String memberNo, String orderStatus, String pageNo, String pageSize) {
        // The reply is a list of OrderModel, so the matching call is doPostList.
        Type type = new TypeToken<BaseListModel<OrderModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("orderStatus", orderStatus);

        doPostList(type, "app/orderday/list.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

    }

    @Override
    public void getLongOrderList(int requestCode, String memberNo, String orderStatus, String pageNo, String pageSize) {
        Type type = new TypeToken<BaseListModel<LongOrderModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The caller's orderStatus goes under "rentalStatus" for this endpoint, unlike
        // getOrderList, which sends it as "orderStatus".
        params.put("rentalStatus", orderStatus);

        doPostList(type, "app/carInfo/getLongPurposeList.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getOrderDetail(int requestCode, String orderNo) {
        // The detail reply uses the same OrderModel class as the list items, read as one object.
        Type type = new TypeToken<BaseModel<OrderModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        doPost(type, "app/orderday/orderDayDetail.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

    }

    @Override
    public void cancelOrderDaypPrompt(int requestCode, String orderNo) {

        // The raw BaseModel has no type argument, so any payload is parsed with no target class.
        Type type = new TypeToken<BaseModel>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        doPost(type, "app/orderday/cancelOrderDaypPrompt.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

    }

    @Override
    public void cancelOrderDay(int requestCode, String memberNo, String orderNo) {
        // BaseModel<Object> lets any payload through without binding it to a model class.
        Type type = new TypeToken<BaseModel<Object>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("orderNo", orderNo);

        doPost(type, "app/orderday/cancelOrderDay.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void orderComments(int requestCode, String memberNo, String bizType, String bizNo, String score, String content, String commentsUrlOne, boolean hasScore) {
        Type type = new TypeToken<BaseModel<Object>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("bizType", bizType);
        params.put("bizNo", bizNo);
        // With hasScore false the "score" key is left out of the map entirely rather than sent
        // empty, so score is ignored.
        if (hasScore)
            params.put("score", score);
        params.put("content", content);
        params.put("commentsUrlOne", commentsUrlOne);

        // This is the only call in the class sent through doJsonPost rather than doPost or
        // doPostList.
        doJsonPost(type, "app/orderday/comments.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }


}
