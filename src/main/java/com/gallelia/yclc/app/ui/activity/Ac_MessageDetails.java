/*
 * Shows one message. initView takes messageId from the launching intent and requests its details
 * under MESSAGE_ACTION, and onSuccess writes the reply's title, push time and content into three
 * labels.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MessageModel;
import com.gallelia.yclc.app.persenter.impl.MessagePresenterImpl;

/**
 * 消息详情
 */
public class Ac_MessageDetails extends BaseActivity {
    String messageId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_pushTime)
    TextView tv_pushTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    MessagePresenterImpl messagePresenter;
    /**
     * Tags the details request so onSuccess can pick out its reply.
     */
    public static final int MESSAGE_ACTION = 10001;


    @Override
    public void initView() {
        initTitle("消息详情");
        // No default is applied, so a launch without a messageId extra passes null to the request.
        messageId = getIntent().getStringExtra("messageId");
        messagePresenter = new MessagePresenterImpl(this);

        messagePresenter.getMessageDetails(MESSAGE_ACTION, messageId);


    }

    @Override
    public void onSuccess(BaseModel result, int what) {
        super.onSuccess(result, what);
        if (what == MESSAGE_ACTION) {
            // When the code matches, the reply's data is assumed to be a MessageModel.
            MessageModel messageModel = (MessageModel) result.getData();
            tv_title.setText(messageModel.getTitle());
            tv_pushTime.setText(messageModel.getPushTime());
            tv_content.setText(messageModel.getContent());
        }

    }


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_message_details;
    }
}
