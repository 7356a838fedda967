/*
 * Paged list of cars to choose from for an order whose times and pickup park come from the
 * "orderBean" argument. initView wires the adapter and the refresh and load-more gestures, then
 * loads page 1; getData sends the query, and onSuccess or onError updates the shared carModels
 * list and the paging flags. Row taps reach customOnClick, which writes the chosen model id into
 * createOrderBean and opens details or order confirmation. A "CarSelectordataChange" event, or a
 * pull-to-refresh, reloads from page 1 using whatever createOrderBean holds at that time.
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
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.CarAdapter;
import com.gallelia.yclc.app.dialog.ToastDialog;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_CarDetails;
import com.gallelia.yclc.app.ui.activity.Ac_OrderConfirm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约选车
 */
public class CarListFragment extends BaseFragment {



    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;

    /**
     * Built over carModels; row positions from the adapter index carModels, so the two must stay
     * the same list, which setListData keeps true after each load.
     */
    CarAdapter carAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Page being requested, starting at 1; load-more raises it before asking and onError lowers it
     * again if that page fails.
     */
    int mPageNo=1;

    CarInfoPresenterImpl carInfoPresenter;

    /**
     * True while page 1 is loading, so onSuccess replaces the list; false when loading more, so it
     * appends.
     */
    boolean isRefresh = true;

    String memberNo;

    String dictId;

    List<CarModel> carModels=new ArrayList<>();

    CreateOrderBean createOrderBean;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.car_list_fragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh only receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        // Arguments must hold "orderBean".
        dictId = getArguments().getString("dictId");
        createOrderBean= (CreateOrderBean) getArguments().getSerializable("orderBean");

    }

    Intent intent;

    /**
     * Shared by all rows; position refers to carModels.
     */
    CustomOnClick customOnClick = (action, position) -> {
        switch (action){
            case "details":
                // Writes into the same createOrderBean this fragment keeps, so later screens and
                // reloads see the chosen model id.
                createOrderBean.setCarModelId(carModels.get(position).getModelId());
                intent=new Intent(mContext, Ac_CarDetails.class);
                intent.putExtra("type",1);
                intent.putExtra("carDetails",carModels.get(position));
                intent.putExtra("orderBean",createOrderBean);
                startActivity(intent);
                break;
            case "dialog":
                // Shown for a car that cannot be booked; the only button closes the dialog.
                toastDialog=new ToastDialog(mContext, R.style.custom_prompt_dialog, "该车已租完，请选择示例出行的其它门店", "温馨提示", (dialog, confirm) -> {
                            this.toastDialog.dismiss();
                });
                this.toastDialog.show();

                break;
            case "OrderConfirm":
                memberNo= SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
                createOrderBean.setCarModelId(carModels.get(position).getModelId());
                intent=new Intent(mContext, Ac_OrderConfirm.class);
                intent.putExtra("orderBean",createOrderBean);
                intent.putExtra("carDetails",carModels.get(position));
                startActivity(intent);
             break;

        }

    };

    ToastDialog toastDialog;

    @Override
    public void initView() {

        carInfoPresenter=new CarInfoPresenterImpl(this);
        memberNo= SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        carAdapter = new CarAdapter(mContext, carModels,R.layout.item_car,customOnClick);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car.setAdapter(carAdapter);
        // Picasso requests tagged "PhotoTag" are paused while the list scrolls and resumed once it
        // is idle.
        rcy_car.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                final Picasso picasso = Picasso.with(mContext);
                if (newState== RecyclerView.SCROLL_STATE_IDLE){
                    picasso.resumeTag("PhotoTag");
                }else{
                    picasso.pauseTag("PhotoTag");
                }
            }
        });
        // Pull-to-refresh resets to page 1 and turns load-more back on, since a short earlier page
        // may have switched it off.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            showProgressDialog();
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });

        getData();

    }

    public void getData(){
        // Every request carries the current times and start park from createOrderBean, so it must
        // be non-null here.
        carInfoPresenter.querySelectCarListData(CAR_ACTION,memberNo,dictId,createOrderBean.getAppointmentTakeTime(),createOrderBean.getAppointmentReturnTime(),String.valueOf(mPageNo),"2",
                createOrderBean.getStartParkNo(),
                createOrderBean.getStartParkLot(),createOrderBean.getStartParkLat()
        );
    }

    @Override
    public void onSuccess(BaseListModel model, int requestId ) {
        super.onSuccess(model, requestId);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        closeProgressDialog();

        if (requestId==CAR_ACTION){
            tv_empty.setVisibility(View.GONE);
            if (isRefresh) {
                carModels = model.getData() != null ? model.getData() : new ArrayList<>();
                carAdapter.setListData(carModels);
                // A page of fewer than 10 cars is treated as the last one; for example, pages of
                // 10 and then 7 leave load-more disabled after the second page.
                if (carModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // A null page adds nothing and also ends paging.
                if (model.getData() != null) carModels.addAll(model.getData());
               carAdapter.setListData(carModels);
                if (model.getData() == null || model.getData().size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }

    }
    public static final int CAR_ACTION=10001;

    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        super.onError(errorCode, errorMessage, runCode);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        // Only error code 3 on the first page empties the list and shows tv_empty. Other errors keep
        // whatever is already shown.
        if (errorCode==3&&mPageNo==1){
            if (errorCode == 3 && mPageNo == 1) {
                carModels.clear();
                carAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // A failed load-more gives its page back, so the next one asks for it again.
        if (!isRefresh) mPageNo--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding image requests tagged "PhotoTag" once the fragment is gone.
        Picasso.with(mContext).cancelTag("PhotoTag");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        // Repeats the pull-to-refresh reset, showing a progress dialog while page 1 reloads.
        if (event.getMessage().equals("CarSelectordataChange")){
            showProgressDialog();
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();
        }

    }


    /**
     * Only replaces the bean reference; nothing reloads until getData runs again, for example
     * after a "CarSelectordataChange" event.
     */
    public void dataChange(CreateOrderBean createOrderBean) {
        if (createOrderBean !=this.createOrderBean){
            this.createOrderBean=createOrderBean;
        }
    }
}
