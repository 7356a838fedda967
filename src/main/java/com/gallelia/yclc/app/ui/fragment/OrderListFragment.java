/*
 * Shows one status tab of the member's orders as a paged list of ten rows per request, with
 * pull-to-refresh, load-more and per-row details, renew and cancel actions. initView registers
 * with EventBus, reads the member number, wires the adapter and presenter and asks for page 1. The
 * presenter's replies come back through onSuccess and onError, told apart by the action code sent
 * with each request. The fields mPageNo and isRefresh are set before each list request and decide,
 * when the reply arrives, whether the list is replaced or extended. Cancelling takes two requests:
 * first a prompt query, then the cancel itself once the dialog is confirmed; after that a
 * "paySuccess" event makes matching tabs reload.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.app.Dialog;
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
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.OrderAdapter;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.persenter.impl.OrderPresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_OrderDetails;
import com.gallelia.yclc.app.ui.activity.Ac_Renew;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment{
    /**
     * Action codes are passed with each presenter request and handed back with its reply, so the
     * callbacks can tell which request answered.
     */
    private static final int ORDER_LIST_ACTION = 10001;
    private static final int CANCEL_ORDER_ACTION = 10002;
    private static final int CANCEL_ORDER_MSG_ACTION = 10003;

    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    OrderAdapter orderAdapter;
    int mPageNo = 1;
    boolean isRefresh = true;
    /**
     * Read once in initView from shared preferences and sent with both the list and the cancel
     * requests.
     */
    String memberNo;
    /**
     * Status filter sent with each list request, taken from the fragment arguments; it also
     * decides whether a "paySuccess" event reloads this tab.
     */
    String orderStatus;
    /**
     * Set by the cancel click and read later by the dialog's confirm handler, so it always holds
     * the order from the most recent cancel click.
     */
    String orderNo;

    OrderPresenterImpl orderPresenter;
    /**
     * The list the adapter shows and the click handler indexes into; a refresh reply swaps in a
     * new list object, so code must read this field each time rather than keep an older reference.
     */
    List<OrderModel> orderModels = new ArrayList<>();
    Intent intent;
    CustomDialog customDialog;
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.order_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = getArguments().getString("orderStatus");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so events reach this fragment only between
        // those two points.
        EventBus.getDefault().register(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo");
        orderAdapter = new OrderAdapter(mContext,orderModels,R.layout.item_order,onItemClick);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car.setAdapter(orderAdapter);
        orderPresenter = new OrderPresenterImpl(this);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> reloadFirstPage());//下拉刷新数据
        // Load-more moves to the next page and marks the reply as an append; onError steps mPageNo
        // back if the request fails, so for example a failed page 3 leaves mPageNo at 2 for the
        // next pull.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {//上拉加载更多
            isRefresh = false;
            mPageNo ++;
            getData();
        });
        getData();
    }

    /** Page 1 again, as a refresh: the reply replaces the list. */
    private void reloadFirstPage() {
        isRefresh = true;
        mPageNo = 1;
        // Load-more may have been switched off by an earlier short page, so a fresh first page
        // switches it back on.
        mRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    public void getData() {
        // The page size is fixed at "10", the same count the reply handler uses to detect the last
        // page.
        orderPresenter.getOrderList(ORDER_LIST_ACTION,memberNo,orderStatus, String.valueOf(mPageNo),"10");
    }

    /**
     * 详情、取消、续租回调
     */
    CustomOnClick onItemClick = (action, position) -> {
        switch (action) {
            case "details":
                intent = new Intent(mContext, Ac_OrderDetails.class);
                intent.putExtra("orderNo",orderModels.get(position).getOrderNo());
                startActivity(intent);
                break;
            case "renew":
                // Renewal is offered only when the getAlsoTime value lies further in the future
                // than the row's getForRenewal hours. For example, a value of 2 gives 7,200,000
                // ms; a time three hours ahead leaves 10,800,000 ms, so the renew screen opens,
                // while a time 90 minutes ahead shows the toast instead.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                Date strtodate = simpleDateFormat.parse(orderModels.get(position).getAlsoTime(), pos);
                Date date = new Date();
                long renewMs = 1000*60*60*orderModels.get(position).getForRenewal();
                if ((strtodate.getTime() - date.getTime()) > renewMs) {
                    intent = new Intent(mContext, Ac_Renew.class);
                    intent.putExtra("orderNo", orderModels.get(position).getOrderNo());
                    intent.putExtra("time", orderModels.get(position).getAlsoTime());
                    startActivity(intent);
                }else {
                    showToast("该订单暂时无法续租！");
                }
                break;
            case "cancel":
                orderNo = orderModels.get(position).getOrderNo();
                // The cancel click only asks the server for the prompt text; the dialog and the
                // actual cancel follow in onSuccess under CANCEL_ORDER_MSG_ACTION.
                orderPresenter.cancelOrderDaypPrompt(CANCEL_ORDER_MSG_ACTION,orderNo);
                break;
        }
    };

    /**
     * Both branches reload page 1 as a refresh, so the reply replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("paySuccess")){
            // A "paySuccess" event reloads only tabs whose status is "0", "1", "2" or "5"; tabs
            // with any other status keep their list.
            switch (orderStatus) {
                case "0":
                case "1":
                case "2":
                case "5":
                    reloadFirstPage();
                    break;
            }
        }
        if (messageEvent.getMessage().equals("renew")){
            reloadFirstPage();
        }
    }
    @Override
    public void onSuccess(BaseModel object, int action) {
        closeProgressDialog();
        switch (action) {
            case CANCEL_ORDER_ACTION:
                showToast("取消成功");
                // This event reaches every registered order tab, including this one, so each tab
                // with a matching status reloads page 1.
                EventBus.getDefault().post(new MessageEvent("paySuccess"));
                break;
            case CANCEL_ORDER_MSG_ACTION:
                // The message text comes from the prompt reply. Either button closes the dialog, and
                // "确定取消" also sends the cancel request.
                customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, object.getMessage(), "取消提醒", "继续租车", "确定取消", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        customDialog.dismiss();
                        if (confirm) {
                            showProgressDialog();
                            orderPresenter.cancelOrderDay(CANCEL_ORDER_ACTION,memberNo,orderNo);
                        }
                    }
                });
                customDialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(BaseListModel object, int action) {
        super.onSuccess(object, action);
        // Both indicators are finished on every list reply, so neither spinner keeps running
        // whichever gesture started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (action){
            case ORDER_LIST_ACTION:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // A refresh replaces the list outright, and a null page becomes an empty list.
                    // Fewer than ten rows means there is no further page, so for example 7 rows
                    // switches load-more off.
                    orderModels = object.getData() != null ? object.getData() : new ArrayList<>();
                    orderAdapter.setListData(orderModels);
                    if (orderModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);//(数据加完了就禁止上拉)
                    }
                }else{
                    // An append adds the page to the current list; a null page or a short one,
                    // such as 4 rows, is taken as the end and switches load-more off.
                    if (object.getData() != null) {
                        orderModels.addAll(object.getData());
                    }
                    orderAdapter.setListData(orderModels);
                    if (object.getData() == null || object.getData().size()<10) {
                        mRefreshLayout.setEnableLoadMore(false);//(数据加完了就禁止上拉)
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, int action) {
        super.onError(errorCode, errorMsg, action);
        // The progress dialog is closed for every action, since the cancel request opens one
        // before it starts.
        closeProgressDialog();
        switch (action){
            case ORDER_LIST_ACTION:
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Error code 3 on the first page clears the rows and shows the empty view; on
                // later pages the rows already loaded are kept.
                if (errorCode == 3 && mPageNo == 1) {
                    orderModels.clear();
                    orderAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                }
                // Undoes the increment made by load-more, so the next pull retries the page that
                // failed.
                if (!isRefresh) mPageNo--;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
