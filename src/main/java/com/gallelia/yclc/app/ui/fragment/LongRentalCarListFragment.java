/*
 * Shows a paged list of cars for a long-term rental and passes the chosen car on to a consult
 * screen. onCreate reads dictId, the start and end times and the order object from the arguments.
 * initView builds the presenter and adapter and asks for page 1. Pull-to-refresh and load-more set
 * mPageNo and isRefresh and then call getData again. The presenter answers through onSuccess or
 * onError, which use isRefresh to replace or append the list and turn load-more off after a page
 * of fewer than 10 cars.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.LongCarAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.model.RentalCarOrderModel;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_CarModelDetail;
import com.gallelia.yclc.app.ui.activity.Ac_LongRentalConsult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LongRentalCarListFragment extends BaseFragment {

    /**
     * Request code sent with the list query and checked in onSuccess to choose the branch that
     * fills the list.
     */
    public static final int CAR_ACTION = 10001;

    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    LongCarAdapter carAdapter;

    /**
     * Page number of the next request, starting at 1. Refresh resets it, load-more increments it,
     * and a failed load-more decrements it again.
     */
    int mPageNo = 1;

    /**
     * True when the pending reply should replace the list, false when it should be appended. The
     * two listeners set it before each getData call.
     */
    boolean isRefresh = true;

    /**
     * List shared with the adapter. A refresh swaps in the list the server returned, and load-more
     * appends to it.
     */
    List<CarModel> carModels = new ArrayList<>();

    String dictId;
    String starTime;
    String endTime;

    CarInfoPresenterImpl carInfoPresenter;

    String memberNo;

    /**
     * Order object passed in by the host. Its lease, city and park fields go into each list query,
     * and the tapped car's model and times are written into it.
     */
    RentalCarOrderModel rentalCarOrderModel ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "orderBean", because getData and the click listener use that
        // object without checking it for null.
        dictId = getArguments().getString("dictId");
        starTime = getArguments().getString("starTime");
        endTime = getArguments().getString("endTime");
        rentalCarOrderModel = (RentalCarOrderModel) getArguments().getSerializable("orderBean");
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.car_list_fragment;
    }

    @Override
    public void initView() {
        carInfoPresenter = new CarInfoPresenterImpl(this);
        // Member number stored in the "com.gallelia.yclc" preferences and sent with every list
        // query.
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        carAdapter = new LongCarAdapter(mContext, carModels, R.layout.item_car_new, customOnClick);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car.setAdapter(carAdapter);
        rcy_car.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pause image loading while scrolling, resume when idle
                Picasso picasso = Picasso.with(mContext);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("PhotoTag");
                } else {
                    picasso.pauseTag("PhotoTag");
                }
            }
        });
        // Refresh shows the progress dialog and asks for page 1 as a replacement. It also turns
        // load-more back on, since an earlier short page may have switched it off.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            showProgressDialog();
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();
        });
        // Load-more asks for the next page as an append. If that request fails, onError decrements
        // the page again.
        mRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });
        // The first load uses the field defaults, so it asks for page 1 with isRefresh true.
        getData();
    }

    /**
     * Row click handler given to the adapter. type names the control that was tapped, and position
     * indexes carModels.
     */
    CustomOnClick customOnClick = new CustomOnClick() {
        @Override
        public void onClick(String type, int position) {
            if ("details".equals(type)) {
                Intent intent = new Intent(mContext, Ac_CarModelDetail.class);
                intent.putExtra("modelId", carModels.get(position).getModelId());
                startActivity(intent);
            }else if ("tvsel".equals(type)){
                // Fills the shared order object in place with the tapped model and the search
                // times before it is handed to the consult screen.
                rentalCarOrderModel.modelId = carModels.get(position).getModelId();
                rentalCarOrderModel.modelName = carModels.get(position).getModelName();
                rentalCarOrderModel.startTime = starTime;
                rentalCarOrderModel.endTime = endTime;
                Intent intent = new Intent(mContext, Ac_LongRentalConsult.class);
                intent.putExtra("orderBean",rentalCarOrderModel);
                startActivity(intent);
            }
        }
    };

    public void getData() {
        // The page number and lease count are sent as strings, and two fixed empty strings fill
        // the slots before the park number.
        carInfoPresenter.queryLongSelectCarListData(CAR_ACTION, memberNo, dictId,starTime,endTime,String.valueOf(mPageNo),
                String.valueOf(rentalCarOrderModel.intentionLease), rentalCarOrderModel.cityId,  "", "",
                rentalCarOrderModel.startParkNo);
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        // Both finish calls run whichever gesture started the request, so the header and the
        // footer stop spinning.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        closeProgressDialog();
        switch (requestCode) {
            case CAR_ACTION:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // A null payload becomes an empty list. For example, a first page of 7 cars
                    // turns load-more off because 7 < 10, while a page of 10 leaves it on so
                    // scrolling asks for page 2.
                    carModels = model.getData() != null ? model.getData() : new ArrayList<>();
                    carAdapter.setListData(carModels);
                    if (carModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (model.getData() != null) carModels.addAll(model.getData());
                    carAdapter.setListData(carModels);
                    // When appending, a null page or a page under 10 items is taken as the end of
                    // the list.
                    if (model.getData() == null || model.getData().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // The empty view reflects the whole list after it has been replaced or appended
                // to.
                if (carModels == null || carModels.isEmpty()){
                    tv_empty.setVisibility(View.VISIBLE);
                }else {
                    tv_empty.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * For error code 3 on the first page, the list is cleared and the empty view is shown. On
     * later pages the loaded items are kept.
     */
    @Override
    public void onError(int errorCode, String errorMsg, int action) {
        super.onError(errorCode, errorMsg, action);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (errorCode) {
            case 3:
                if (mPageNo == 1) {
                    carModels.clear();
                    carAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // A failed load-more gives its page back, so the next one asks for it again.
        if (!isRefresh) mPageNo--;
    }

    /**
     * Nothing is loaded lazily; the first request comes from initView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding Picasso requests under the tag the scroll listener pauses and
        // resumes.
        Picasso.with(mContext).cancelTag("PhotoTag");
    }

}
