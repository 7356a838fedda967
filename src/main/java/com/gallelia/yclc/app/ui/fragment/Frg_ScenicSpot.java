/*
 * Shows a paged, pull-to-refresh list of tour entries for the category passed in the "dictId"
 * argument. Both gestures ask CarInfoPresenterImpl for one page under CAR_ACTION, and replies come
 * back through onSuccess or onError. Those callbacks read mPageNo and isRefresh to decide whether
 * to replace or extend traveGuidesModels, and whether more pages may load. The gesture sets both
 * fields just before it sends each request.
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
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.ScenicSpotAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CreateOrderBean;
import com.gallelia.yclc.app.model.TraveGuidesModel;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class Frg_ScenicSpot extends BaseFragment {
    @BindView(R.id.rcy_car)
    RecyclerView rcy_scenic_spot;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Tags the list request so onSuccess can pick out its reply; replies under any other action
     * leave the list untouched.
     */
    public static final int CAR_ACTION = 10001;

    /**
     * One-based number of the last page requested; load-more raises it before asking and onError
     * lowers it again when that request fails.
     */
    int mPageNo = 1;

    /**
     * True while the pending request is a refresh, whose page replaces the list; false for
     * load-more, whose page is appended.
     */
    boolean isRefresh = true;

    CarInfoPresenterImpl carInfoPresenter;

    ScenicSpotAdapter scenicSpotAdapter;

    /**
     * The list the adapter shows; after a refresh this field points at the list object taken from
     * the result, and later pages are appended to it.
     */
    List<TraveGuidesModel> traveGuidesModels = new ArrayList<>();

    String dictId;

    String memberNo;

    CreateOrderBean createOrderBean;

    CustomOnItemClick onItemClick = (view, index) -> {};

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.car_list_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; without them getArguments() returns null
        // and this line throws.
        dictId = getArguments().getString("dictId");
        createOrderBean = (CreateOrderBean) getArguments().getSerializable("orderBean");
    }

    @Override
    public void initView() {
        // The presenter gets this fragment, so its replies arrive in the onSuccess and onError
        // overrides below.
        carInfoPresenter = new CarInfoPresenterImpl(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        scenicSpotAdapter = new ScenicSpotAdapter(mContext, traveGuidesModels, R.layout.item_scenic_spot, onItemClick);
        rcy_scenic_spot.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_scenic_spot.setAdapter(scenicSpotAdapter);
        // A refresh goes back to page 1 and re-enables load-more, which a short earlier page may
        // have switched off.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            showProgressDialog();
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            carInfoPresenter.queryTourList(CAR_ACTION, dictId, String.valueOf(mPageNo));
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // The page moves first, e.g. from 1 to 2, so the request asks for the next page rather
            // than the one already shown.
            mPageNo++;
            carInfoPresenter.queryTourList(CAR_ACTION, dictId, String.valueOf(mPageNo));
        });
    }

    @Override
    public void onSuccess(BaseListModel result, int action) {
        super.onSuccess(result, action);
        // Both finish calls run on every reply, so whichever gesture started the request stops its
        // indicator.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        closeProgressDialog();
        if (action == CAR_ACTION) {
            tv_empty.setVisibility(View.GONE);
            if (isRefresh) {
                traveGuidesModels = result.getData() != null ? result.getData() : new ArrayList<>();
                scenicSpotAdapter.setListData(traveGuidesModels);
                // A first page with fewer than 10 entries, e.g. 7, is taken as the last one and
                // load-more is turned off; a null data list counts as empty.
                if (traveGuidesModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // A null or short appended page, e.g. 4 entries, ends paging just as a short first
                // page does.
                if (result.getData() != null) traveGuidesModels.addAll(result.getData());
                scenicSpotAdapter.setListData(traveGuidesModels);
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
            if (code == 3 && mPageNo == 1) {
                // mPageNo is tested before the rollback below, so a failed load-more of page 2
                // with code 3 keeps the entries already shown.
                traveGuidesModels.clear();
                scenicSpotAdapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        // A failed load-more steps back, e.g. from 3 to 2, so the next load-more asks for page 3
        // again; a failed refresh stays on page 1.
        if (!isRefresh) mPageNo--;
    }
}
