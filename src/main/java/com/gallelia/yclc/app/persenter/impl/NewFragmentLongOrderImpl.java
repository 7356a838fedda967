/*
 * Requests for the long-order screen. getData fetches a page of NewOrderListBean items, filtered
 * by status and keyword, through doPostList. cancel posts one order number through doPost. Both
 * send the saved token.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.NewOrderListBean;
import com.gallelia.yclc.app.persenter.NewFragmentLongOrderPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class NewFragmentLongOrderImpl extends BasePresenter implements NewFragmentLongOrderPresenter {

    public NewFragmentLongOrderImpl(BaseView view) {
        super(view);
    }


    @Override
    public void getData(int requestCode, String pageNo, String longOrderStatus, String keyword,String memberNo) {
        // The list reply needs BaseListModel with doPostList; the cancel call below reads a single
        // BaseModel instead.
        Type dataType = new TypeToken<BaseListModel<NewOrderListBean>>() {
        }.getType();

        // The search keyword is sent under the key params.
        HashMap<String, String> queryParas = new HashMap<>();
        queryParas.put("pageNo", pageNo);
        queryParas.put("longOrderStatus", longOrderStatus);
        queryParas.put("params", keyword);
        // No pageSize is sent here, only pageNo, so the page length is whatever the server
        // chooses.
        queryParas.put("memberNo", memberNo);

        doPostList(dataType, "app/longOrder/queryLongOrderLIst.do", queryParas, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void cancel(int requestCode, String orderNo) {
        // BaseModel<Void> means the reply carries no payload to read, only the wrapper around it.
        Type type = new TypeToken<BaseModel<Void>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // The number goes under "orderNo" here, while NewOrderDetailImpl sends an order number
        // under "longOrderNo".
        params.put("orderNo", orderNo);

        doPost(type, "app/longOrder/cancelLongOrder.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
