/*
 * Shows the member's message list with pull-to-refresh and paged loading. Each gesture sets
 * isRefresh and mPageNo and then calls getData, which requests page mPageNo in pages of ten.
 * onSuccess and onError read the same two fields to decide whether to replace or extend
 * messageModels and whether to allow more loading. Tapping a message opens its memo in a web view
 * and marks it read.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.MessageAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.MessageModel;
import com.gallelia.yclc.app.persenter.impl.MessagePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class Ac_Message extends BaseActivity {
    @BindView(R.id.rcy_message)
    RecyclerView rcy_message;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    String memberNo;
    MessageAdapter messageAdapter;
    /**
     * Shared by the adapter and the click handler. A refresh replaces it with the reply's list,
     * and loading more appends to it.
     */
    List<MessageModel> messageModels = new ArrayList<>();
    MessagePresenterImpl messagePresenter;
    public static final int MESSAGE_ACTION = 10001;
    public static final int MESSAGE_DETAILS_ACTION = 10002;
    int mPageNo = 1;
    boolean isRefresh = true;


    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.message_center));
        messagePresenter = new MessagePresenterImpl(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");

        messageAdapter = new MessageAdapter(mContext, messageModels, R.layout.item_message, customOnClick);

        rcy_message.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_message.setAdapter(messageAdapter);

        // Refresh restarts at page 1 and turns loading more back on, because an earlier short page
        // may have switched it off.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();

        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });
        // Fires the refresh listener, so the first page is fetched only after the presenter and
        // memberNo are set above.
        mRefreshLayout.autoRefresh();
    }

    public void getData() {
        messagePresenter.getMessageList(MESSAGE_ACTION, memberNo, String.valueOf(mPageNo), "10");
    }

    @Override
    public void onSuccess(BaseListModel result, int what) {
        super.onSuccess(result, what);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (what == MESSAGE_ACTION) {
            tv_empty.setVisibility(View.GONE);
            if (isRefresh) {
                messageModels = result.getData() != null ? result.getData() : new ArrayList<>();
                messageAdapter.setListData(messageModels);
                // A page shorter than ten ends paging. For example, a first page of 7 messages
                // disables load-more, while a page of 10 leaves it on.
                if (messageModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (result.getData() != null) messageModels.addAll(result.getData());
                messageAdapter.setListData(messageModels);
                // A null or short page, for example 0 to 9 items after a full page, means there
                // are no further pages.
                if (result.getData() == null || result.getData().size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String error, int what) {
        super.onError(errorCode, error, what);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Error code 3 on the first page shows the empty label. On later pages the list already
        // shown stays visible.
        if (errorCode == 3) {
            if (mPageNo == 1) {
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // A failed load-more steps the page back, for example from 3 to 2, so the next pull asks
        // for page 3 again.
        if (!isRefresh) mPageNo--;
    }

    CustomOnClick customOnClick = new CustomOnClick() {
        @Override
        public void onClick(String key, int position) {
            Intent mIntent = new Intent(mContext, Ac_WebView.class);
            mIntent.putExtra("url", messageModels.get(position).getMemo());
            mIntent.putExtra("title", "消息详情");
            mContext.startActivity(mIntent);
            // The item is marked read locally and redrawn at once. The details reply reaches
            // onSuccess with MESSAGE_DETAILS_ACTION, which no branch here handles.
            messageModels.get(position).setReadStatus(1);
            messageAdapter.notifyDataSetChanged();
            messagePresenter.getMessageDetails(MESSAGE_DETAILS_ACTION, messageModels.get(position).getMessageId());


        }
    };

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_message;
    }
}
