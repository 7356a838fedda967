/*
 * Shows the member's deposit records in a pull-to-refresh list that loads further pages on demand.
 * initView builds the adapter on the depositModels list and sends the first request. getData asks
 * the presenter for page mPageNo, and the reply comes back in onSuccess or onError with the
 * DEPOSIT_CONFIG request code. isRefresh tells onSuccess whether the reply replaces the list or is
 * appended to it.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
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
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.DepositAdapter;
import com.gallelia.yclc.app.model.DepositModel;
import com.gallelia.yclc.app.persenter.impl.IllegalPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 押金列表
 */
public class Ac_Deposit extends BaseActivity {

    public static final int DEPOSIT_CONFIG = 10001;
    @BindView(R.id.rcy_illegal)
    RecyclerView rcy_illegal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    DepositAdapter depositAdapter;
    String memberNo;
    IllegalPresenterImpl illegalPresenter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        // The content view must contain rcy_illegal, refreshLayout and tv_empty, since the binding
        // requires all three.
        return R.layout.ac_illegal_list;
    }

    boolean isRefresh = true;
    int mPageNo = 1;
    int pageNo = 1;
    List<DepositModel> depositModels = new ArrayList<>();

    @Override
    public void initView() {
        initTitle("押金列表");
        illegalPresenter = new IllegalPresenterImpl(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        depositAdapter = new DepositAdapter(mContext, depositModels, R.layout.item_deposit);
        rcy_illegal.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_illegal.setAdapter(depositAdapter);

        // Pull-to-refresh returns to page 1, turns load more back on and empties the list before
        // requesting, so the first page replaces the list rather than extending it.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            depositModels.clear();
            depositAdapter.setListData(depositModels);
            getData();
        });
        mRefreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });
        showProgressDialog();
        getData();

    }

    public void getData() {
        illegalPresenter.getMemberDepositList(DEPOSIT_CONFIG, memberNo, String.valueOf(mPageNo));
    }

    @Override
    public void onSuccess(BaseListModel responseModel, int requestType) {
        super.onSuccess(responseModel, requestType);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (requestType == DEPOSIT_CONFIG) {
            tv_empty.setVisibility(View.GONE);
            // A first page of fewer than 10 records, for example 4, switches load more off because
            // no later page is expected.
            if (isRefresh) {
                depositModels = responseModel.getData();
                depositAdapter.setListData(depositModels);
                if (depositModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (responseModel.getData() != null) depositModels.addAll(responseModel.getData());
                depositAdapter.setListData(depositModels);
                // A later page keeps load more enabled only when it brings at least 10 records; a
                // null or shorter page ends paging until the next refresh.
                if (responseModel.getData() != null && responseModel.getData().size() >= 10) {

                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg, int requestCode) {
        super.onError(errorCode, msg, requestCode);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // The empty view appears only for error code 3 on the first page. Errors on later pages
        // leave the list as it is.
        if (errorCode == 3 && mPageNo == 1) {
            tv_empty.setVisibility(View.VISIBLE);
        }
        // A failed load-more gives back its page number, so a failure on page 3 leaves mPageNo at
        // 2 and the next attempt retries page 3.
        if (!isRefresh) mPageNo--;
    }
}
