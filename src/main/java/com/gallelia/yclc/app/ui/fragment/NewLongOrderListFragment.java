/*
 * Shows one tab of the member's long-term rental orders as a paged list, filtered by the type
 * given to createFrag and by a query string set through refresh. initView registers with EventBus,
 * builds the adapter and presenter, and loads page 1. Pull-to-refresh, load-more and a
 * "paySuccess" event all end in getData, with mPageNo and isRefresh set first. A successful cancel
 * posts "paySuccess", and each registered instance with bound views then reloads page 1 and
 * refreshes the host's counts. List replies replace or extend the list, and load-more stops after
 * a page of fewer than 10 orders.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.NewLongOrderAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.NewOrderListBean;
import com.gallelia.yclc.app.persenter.impl.NewFragmentLongOrderImpl;
import com.gallelia.yclc.app.ui.activity.Ac_NewLongOrderList;
import com.gallelia.yclc.app.ui.activity.NewOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLongOrderListFragment extends BaseFragment {

    NewLongOrderAdapter orderAdapter;

    /**
     * Page of the next request. Refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it.
     */
    int mPageNo = 1;

    boolean isRefresh = true;

    String memberNo;

    List<NewOrderListBean> orderModels = new ArrayList<>();

    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Request codes that let onSuccess and onError tell list replies from cancel replies.
     */
    private static final int ORDER_LIST_ACTION = 10001;
    private static final int CANCEL_ORDER_ACTION = 10002;

    /**
     * Order type read from the arguments and sent as the type filter with each query.
     */
    private int type;

    /**
     * Query text set by refresh. It starts empty and is kept across pull-to-refresh, because
     * reloadFirstPage passes it back in.
     */
    private String parameter = "";

    NewFragmentLongOrderImpl orderPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    /**
     * The type is put in the arguments, so onCreate can read it back, also when the system
     * recreates the fragment.
     */
    public static NewLongOrderListFragment createFrag(int type) {
        NewLongOrderListFragment fragment = new NewLongOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.order_list_fragment;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. getPaySuccessEvent is called on the main
        // thread.
        EventBus.getDefault().register(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        orderAdapter = new NewLongOrderAdapter(mContext, orderModels, R.layout.item_carorderchild, onItemClick);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car.setAdapter(orderAdapter);
        orderPresenter = new NewFragmentLongOrderImpl(this);
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> reloadFirstPage());
        mRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });
        getData();
    }

    /**
     * action names the control that was tapped, and position indexes orderModels.
     */
    CustomOnClick onItemClick = (action, position) -> {
        switch (action) {
            case "item":
                //跳转订单详情
                Intent intent = new Intent(getActivity(), NewOrderDetailActivity.class);
                intent.putExtra("orderno", orderModels.get(position).longOrderNo);
                startActivity(intent);
                break;
            case "cancel":
                // The presenter is null until initView has run.
                if (orderPresenter != null) {
                    orderPresenter.cancel(CANCEL_ORDER_ACTION, orderModels.get(position).longOrderNo);
                }
                break;
        }
    };

    /**
     * 刷新数据
     * 参数 参数查询
     *
     * @param param 查询参数
     */
    public void refresh(String param) {
        parameter = param;
        // A new query starts again at page 1, as a refresh.
        isRefresh = true;
        mPageNo = 1;
        // If refresh runs before initView, the layout and presenter are still null, so nothing is
        // requested. The stored parameter is then used by the first load in initView.
        if (mRefreshLayout != null) mRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    /** Page 1 again, as a refresh, with load-more back on and the host's counts refreshed. */
    private void reloadFirstPage() {
        refresh(parameter);
        if (getActivity() instanceof Ac_NewLongOrderList){
            ((Ac_NewLongOrderList)getActivity()).refreshCount();
        }
    }

    public void getData() {
        if (orderPresenter != null) {
            orderPresenter.getData(ORDER_LIST_ACTION, String.valueOf(mPageNo), String.valueOf(type),
                    parameter, memberNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent event) {
        // event.getMessage() must not be null for this comparison.
        if (event.getMessage().equals("paySuccess")) {
            if (mRefreshLayout != null) {
                reloadFirstPage();
            }
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // A successful cancel shows a toast and posts "paySuccess", so this list reloads page 1
        // through getPaySuccessEvent.
        if (requestCode == CANCEL_ORDER_ACTION) {
            showToast("取消成功");
            EventBus.getDefault().post(new MessageEvent("paySuccess"));
        }
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (requestCode) {
            case ORDER_LIST_ACTION:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // The old list is cleared and then replaced by the server list, or by an empty
                    // one when the data is null. For example, 4 orders turn load-more off, while
                    // 10 leave it on.
                    orderModels.clear();
                    orderModels = model.getData() != null ? model.getData() : new ArrayList<>();
                    orderAdapter.setListData(orderModels);
                    if (orderModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (model.getData() != null) orderModels.addAll(model.getData());
                    orderAdapter.setListData(orderModels);
                    if (model.getData() == null || model.getData().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // The empty view is shown only when page 1 returns nothing, so an empty later page
                // keeps the loaded rows.
                if (orderModels.isEmpty() && mPageNo == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, int action) {
        super.onError(errorCode, errorMsg, action);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (errorCode) {
            case 3:
                if (mPageNo == 1) {
                    orderModels.clear();
                    orderAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Only a failed list load-more gives its page back. A failed cancel leaves mPageNo
        // unchanged.
        if (action == ORDER_LIST_ACTION && !isRefresh) mPageNo--;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
