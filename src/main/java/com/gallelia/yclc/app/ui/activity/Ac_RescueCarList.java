/*
 * Shows a paged list of the member's rescue cars and returns the tapped one to the caller.
 * initView reads memberNo from preferences, connects the adapter and the refresh and load-more
 * callbacks, then requests page 1. Every request goes through getData, and onSuccess or onError
 * closes the loading indicators. The callbacks and the reply handlers share mPageNo and isRefresh:
 * a refresh goes back to page 1 and replaces the list, while a load-more moves to the next page
 * and appends. Tapping an item returns that model in the "details" extra with RESULT_OK and
 * finishes.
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
import com.gallelia.yclc.app.adapter.WaitRescueCarAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.RescueCarModel;
import com.gallelia.yclc.app.persenter.impl.RescueCarPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class Ac_RescueCarList extends BaseActivity {

    /**
     * The only request code this screen sends. onSuccess ignores any other code.
     */
    private static final int GET_ONGOING_ORDER = 100001;
    @BindView(R.id.rcy_illegal)
    RecyclerView rcy_illegal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    WaitRescueCarAdapter waitRescueCarAdapter;
    RescueCarPresenterImpl rescueCarPresenter;
    int pageNo=1;
    String memberNo;
    /**
     * Backing list shared with the adapter. A refresh replaces the reference, and a load-more
     * appends to it.
     */
    List<RescueCarModel> rescueCarModels=new ArrayList<>();

    /**
     * Page currently requested, starting at 1. A load-more raises it before the request, and
     * onError takes the increase back if the request fails.
     */
    int mPageNo = 1;
    /**
     * True when the request in progress comes from a refresh or the first load, false for a
     * load-more. onSuccess uses it to choose between replacing and appending.
     */
    boolean isRefresh=true;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_illegal_list;
    }

    @Override
    public void initView() {
        initTitle("救援车辆列表");
        rescueCarPresenter=new RescueCarPresenterImpl(this);
        // The member number is read from the "com.gallelia.yclc" preferences file.
        memberNo= SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo");
        waitRescueCarAdapter=new WaitRescueCarAdapter(mContext,rescueCarModels,customOnItemClick);
        rcy_illegal.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_illegal.setAdapter(waitRescueCarAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh=true;
            mPageNo=1;
            // Turns load-more back on, since a short page may have turned it off.
            mRefreshLayout.setEnableLoadMore(true);
            // Cleared and passed to the adapter before the request, so the old rows disappear
            // while the refresh runs.
            rescueCarModels.clear();
            waitRescueCarAdapter.setListData(rescueCarModels);
            getData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh=false;
            mPageNo++;
            getData();
        });
        // Only the first load shows the progress dialog. A refresh or a load-more shows the
        // refresh layout's own indicator instead.
        showProgressDialog();
        getData();
    }

    public void getData(){
        // The page is sent as a string, for example "2" after one load-more.
        rescueCarPresenter.getOngoingOrder(GET_ONGOING_ORDER,memberNo,String.valueOf(mPageNo));
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        closeProgressDialog();
        // Both finish calls run, whichever gesture started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (requestCode) {
            case GET_ONGOING_ORDER:
                // Hides the empty-state text that onError may have shown.
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    // A refresh replaces the list reference. The item click handler reads
                    // rescueCarModels, so it always sees the current list.
                    rescueCarModels = model.getData() != null ? model.getData() : new ArrayList<>();
                    waitRescueCarAdapter.setListData(rescueCarModels);
                    // Fewer than 10 rows marks the last page. A first page of 7 turns load-more
                    // off. A full page of 10 leaves it on, and if the next page comes back empty,
                    // that reply turns it off.
                    if (rescueCarModels.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A null page counts as empty: nothing is appended and load-more is turned
                    // off.
                    if (model.getData() != null) rescueCarModels.addAll(model.getData());
                    waitRescueCarAdapter.setListData(rescueCarModels);
                    if (model.getData() == null || model.getData().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, String message, int type) {
        super.onError(code, message, type);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Error code 3 on the first page shows the empty-state text. Errors on later pages leave
        // the loaded items in place, and the failed page is asked for again on the next pull.
        if (code==3&&mPageNo==1){
            tv_empty.setVisibility(View.VISIBLE);
        }
        if (!isRefresh) mPageNo--;
    }

    /**
     * Finishing right after setResult returns the tapped model to the activity that started this
     * one for a result.
     */
    CustomOnItemClick customOnItemClick=((itemView, position) -> {
        Intent intent=new Intent();
        intent.putExtra("details", rescueCarModels.get(position));
        setResult(RESULT_OK,intent);
        finish();
    });
}
