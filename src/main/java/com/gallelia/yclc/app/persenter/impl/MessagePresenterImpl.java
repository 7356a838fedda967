/*
 * Message requests. getMessageList fetches a page of MessageModel items through doPostList.
 * getMessageDetails fetches one MessageModel by id through doPost. Both send the saved token.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.MessageModel;
import com.gallelia.yclc.app.persenter.MessagePresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MessagePresenterImpl extends BasePresenter implements MessagePresenter {

    public MessagePresenterImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getMessageList(int requestCode, String memberNo, String pageNo, String pageSize) {
        // A list reply is described with BaseListModel and must go through doPostList; the
        // single-item call below pairs BaseModel with doPost.
        Type type = new TypeToken<BaseListModel<MessageModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        // pageNo and pageSize are forwarded as the caller's text with no parsing or range check,
        // so their meaning is left to the server.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        doPostList(type, "app/message/getMessageList.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getMessageDetails(int requestCode, String messageId) {
        Type type = new TypeToken<BaseModel<MessageModel>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // The only field is messageId; unlike the list call, no memberNo is sent.
        params.put("messageId", messageId);

        doPost(type, "app/message/details.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
