/*
 * Shows the signed-in member's traffic-violation records in a paged list with pull-to-refresh and
 * load-more. The member number is read from shared preferences once in initView. Every fetch goes
 * through the presenter with the current mPageNo, and the reply returns to onSuccess or onError
 * under the ILLEGAL_CONFIG tag. isRefresh, set by whichever gesture started the fetch, decides
 * whether the page replaces or extends illegalModels. A page shorter than ten rows turns load-more
 * off.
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
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.IllegalAdapter;
import com.gallelia.yclc.app.model.IllegalModel;
import com.gallelia.yclc.app.persenter.impl.IllegalPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章记录
 */
public class Ac_IllegalList extends BaseActivity {
    @BindView(R.id.rcy_illegal)
    RecyclerView rcy_illegal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    IllegalAdapter illegalAdapter;
    IllegalPresenterImpl illegalPresenter;
    int pageNo=1;
    List<IllegalModel> illegalModels=new ArrayList<>();

    String memberNo;
    int mPageNo = 1;//默认为1
    boolean isRefresh=true;//是否刷新
    public final static int ILLEGAL_CONFIG = 10001;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_illegal_list;
    }

    @Override
    public void initView() {
        initTitle("违章记录");
        illegalPresenter = new IllegalPresenterImpl(this);

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        illegalAdapter = new IllegalAdapter(mContext,illegalModels,R.layout.item_illegal);
        rcy_illegal.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_illegal.setAdapter(illegalAdapter);

        // A refresh restarts at page 1, turns load-more back on and empties the list at once, so
        // the old rows disappear before the reply arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            illegalModels.clear();
            illegalAdapter.setListData(illegalModels);
            getData();

        });


        // mPageNo is advanced before the request is sent, so getData asks for the next page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });

        showProgressDialog();
        getData();
    }

    public void getData() {
        illegalPresenter.queryMemberCarIllegalData(ILLEGAL_CONFIG, memberNo, String.valueOf(mPageNo));
    }

    @Override
    public void onSuccess(BaseListModel result, int tag) {
        super.onSuccess(result, tag);
        closeProgressDialog();
        // Both finish calls run on every reply, so whichever gesture is pending stops its spinner.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        switch (tag) {
            case ILLEGAL_CONFIG:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // The reply's list replaces illegalModels, and later load-more pages are
                    // appended to that same list; a null body becomes an empty list.
                    illegalModels = result.getData() != null ? result.getData() : new ArrayList<>();
                    illegalAdapter.setListData(illegalModels);

                    // Ten rows per page is assumed: a first page of, say, 7 rows means there is
                    // nothing more to load.
                    if (illegalModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (result.getData() != null) illegalModels.addAll(result.getData());
                    illegalAdapter.setListData(illegalModels);
                    // A full page of 10 keeps load-more on; the next request then returns fewer
                    // rows or none, which turns it off.
                    if (result.getData() == null || result.getData().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg, int requestCode) {
        super.onError(errorCode, msg, requestCode);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // The empty hint appears only for error code 3 on the first page; errors on later pages
        // keep the rows already shown, and the failed page is asked for again on the next pull.
        if (errorCode == 3 && mPageNo == 1)
            tv_empty.setVisibility(View.VISIBLE);
        if (!isRefresh) mPageNo--;
    }
}
