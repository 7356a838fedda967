/*
 * Lists the stored member's orders for one status, passed in the "orderStatus" argument, ten per
 * page, with pull-to-refresh and load-more. getData asks OrderPresenterImpl for page mPageNo.
 * Replies come back through the two onSuccess overloads and onError, which read mPageNo and
 * isRefresh to replace or extend orderModels. Between initView and onDestroy the fragment is an
 * EventBus subscriber. It reloads page 1 on a "paySuccess" message, including the one it posts
 * itself after a successful cancel.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.LongOrderAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.LongOrderModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.OrderPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页面
 */

public class LongOrderListFragment extends BaseFragment {
    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Action codes let each onSuccess overload tell list replies from cancel replies.
     */
    private static final int ORDER_LIST_ACTION = 10001;

    private static final int CANCEL_ORDER_ACTION = 10002;

    int mPageNo = 1;

    boolean isRefresh = true;

    OrderPresenterImpl orderPresenter;

    LongOrderAdapter orderAdapter;

    String memberNo;

    List<LongOrderModel> orderModels = new ArrayList<>();

    /**
     * Sent with every list request; getPaySuccessEvent reloads only for statuses "0" to "3".
     */
    String orderStatus;

    CustomOnClick onItemClick = (view, index) -> {};

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.order_list_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; without them getArguments() returns null
        // and this line throws.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Override
    public void initView() {
        // Undone by unregister in onDestroy; EventBus rejects registering the same object twice,
        // so initView must run once per instance.
        EventBus.getDefault().register(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        orderAdapter = new LongOrderAdapter(mContext, orderModels, R.layout.item_long_order, onItemClick);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car.setAdapter(orderAdapter);
        orderPresenter = new OrderPresenterImpl(this);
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
        // The first page loads at once with the field defaults, page 1 and isRefresh true, so its
        // reply replaces the list.
        getData();
    }

    public void getData() {
        // Page size goes out as "10", the same count onSuccess uses to judge a page to be the
        // last.
        orderPresenter.getLongOrderList(ORDER_LIST_ACTION, memberNo, orderStatus, String.valueOf(mPageNo),"10");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent messageEvent) {
        // This fragment also posts "paySuccess" after a cancel, so a cancel reloads every list
        // whose status is "0", "1", "2" or "3". The reload asks for page 1, as a refresh.
        if (messageEvent.getMessage().equals("paySuccess")) {
            switch (orderStatus) {
                case "0":
                case "1":
                case "2":
                case "3":
                    isRefresh = true;
                    mPageNo = 1;
                    // Re-enables load-more, which a short earlier page may have switched off.
                    mRefreshLayout.setEnableLoadMore(true);
                    orderPresenter.getLongOrderList(ORDER_LIST_ACTION, memberNo, orderStatus, String.valueOf(mPageNo),"10");
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel t, int whichAction) {
        if (whichAction == CANCEL_ORDER_ACTION) {
            showToast("取消成功");
            // Every registered list fragment with status "0" to "3", this one included, reloads
            // its first page on this message.
            EventBus.getDefault().post(new MessageEvent("paySuccess"));
        }
    }

    @Override
    public void onSuccess(BaseListModel result, int action) {
        super.onSuccess(result, action);
        // Both finish calls run on every list reply, so whichever gesture started the request
        // stops its indicator.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (action == ORDER_LIST_ACTION) {
            tv_empty.setVisibility(View.GONE);
            if (isRefresh) {
                orderModels = result.getData() != null ? result.getData() : new ArrayList<>();
                orderAdapter.setListData(orderModels);
                // A first page with fewer than 10 orders, e.g. 6, is taken as the last one and
                // load-more is turned off; a null data list counts as empty.
                if (orderModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (result.getData() != null) orderModels.addAll(result.getData());
                orderAdapter.setListData(orderModels);
                // A null or short appended page, e.g. 3 orders, ends paging just as a short first
                // page does.
                if (result.getData() == null || result.getData().size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onError(int code, String msg, int action) {
        super.onError(code, msg, action);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // code 3: no data on the first page
        if (code == 3 && mPageNo == 1) {
            // mPageNo is tested before the rollback below, so a failed load-more of page 2 with
            // code 3 keeps the orders already shown.
            orderModels.clear();
            orderAdapter.notifyDataSetChanged();
            tv_empty.setVisibility(View.VISIBLE);
        }
        // A failed load-more steps back, e.g. from 3 to 2, so the next load-more asks for page 3
        // again.
        if (!isRefresh) mPageNo--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so posted events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
