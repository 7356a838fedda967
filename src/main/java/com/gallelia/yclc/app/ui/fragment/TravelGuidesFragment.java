/*
 * Shows a paged two-column grid of travel guides for one label id, with pull-to-refresh, load-more
 * and a tap that opens a guide's detail screen. initView wires the presenter, adapter and
 * listeners and requests page 1. Replies arrive in onSuccess and onError, where mPageNo and
 * isRefresh, set before each request, decide whether the grid is replaced or extended. Picasso
 * loads under the "PhotoTag" tag are paused while the grid scrolls and cancelled when the fragment
 * is destroyed.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.ScenicSpotAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TraveGuidesModel;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;
import com.gallelia.yclc.app.ui.activity.Ac_TravelGuidesDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TravelGuidesFragment extends BaseFragment {
    public static final int CAR_ACTION = 10001;

    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    int mPageNo = 1;
    boolean isRefresh = true;
    /**
     * Label id sent with each query, read from the arguments under the key "dictId".
     */
    String LabelType;

    CarInfoPresenterImpl carInfoPresenter;

    ScenicSpotAdapter scenicSpotAdapter;
    List<TraveGuidesModel> traveGuidesModels = new ArrayList<>();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.travel_guides_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LabelType = getArguments().getString("dictId");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        carInfoPresenter = new CarInfoPresenterImpl(this);
        scenicSpotAdapter = new ScenicSpotAdapter(mContext,traveGuidesModels,R.layout.item_scenic_spot,onItemClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rcy_car.setLayoutManager(gridLayoutManager);
        rcy_car.setAdapter(scenicSpotAdapter);
        rcy_car.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads are paused during scrolling and resumed when the grid settles; only
                // requests tagged "PhotoTag" are affected.
                Picasso picasso = Picasso.with(mContext);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("PhotoTag");
                } else {
                    picasso.pauseTag("PhotoTag");//当不是闲置的时候暂停加载
                }
            }
        });
        // Unlike load-more, pull-to-refresh also shows a progress dialog, which both onSuccess and
        // onError close.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {//下拉刷新数据
            showProgressDialog();
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();
        });
        // The page number moves ahead before the request, and onError steps it back on failure, so
        // for example a failed page 3 returns mPageNo to 2.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {//上拉加载更多
            isRefresh = false;
            mPageNo ++;
            getData();
        });
        getData();
    }

    public void getData() {
        // No page size is sent here, yet the reply handler treats fewer than ten rows as the last
        // page.
        carInfoPresenter.queryTourList(CAR_ACTION, LabelType, String.valueOf(mPageNo));
    }

    CustomOnItemClick onItemClick = (view, position) -> {
        Intent intent = new Intent();
        // The detail screen gets the tapped row's number, title and attractions type from
        // traveGuidesModels by position.
        intent.putExtra("tourismNo",traveGuidesModels.get(position).getTourismNo());
        intent.putExtra("title",traveGuidesModels.get(position).getTitle());
        intent.putExtra("attractionsType",traveGuidesModels.get(position).getAttractionsType());
        intent.setClass(mContext, Ac_TravelGuidesDetails.class);
        startActivity(intent);
    };

    @Override
    public void onSuccess(BaseListModel object, int action) {
        super.onSuccess(object, action);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        closeProgressDialog();
        switch (action){
            case CAR_ACTION:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // A refresh replaces the list, and a null page becomes an empty list. Fewer
                    // than ten rows, for example 6, switches load-more off until the next
                    // pull-to-refresh switches it back on.
                    traveGuidesModels = object.getData() != null ? object.getData() : new ArrayList<>();
                    scenicSpotAdapter.setListData(traveGuidesModels);
                    if (traveGuidesModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);//(数据加完了就禁止上拉)
                    }
                }else{
                    // An append adds the page to the current list; a null or short page ends
                    // paging.
                    if (object.getData() != null) {
                        traveGuidesModels.addAll(object.getData());
                    }
                    scenicSpotAdapter.setListData(traveGuidesModels);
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
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // This handling ignores the action code. Error code 3 on page 1 empties the grid and shows
        // the empty view.
        if (errorCode == 3 && mPageNo == 1) {
            if (errorCode == 3 && mPageNo == 1) {
                traveGuidesModels.clear();
                scenicSpotAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        if (!isRefresh) mPageNo--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any image requests still tagged "PhotoTag" once the fragment is gone.
        Picasso.with(mContext).cancelTag("PhotoTag");
    }

}
