/*
 * Shows the member's coupons in a paged, pull-to-refresh list. Unless the screen is opened with
 * type 1, it lets the user select one coupon and return it to the caller. initView reads the
 * launch extras, builds the adapter and sends the first request; getData asks the presenter for
 * page mPageNo. The click listener, onSuccess and onClick share couponsModels and mSelectPosition,
 * while isRefresh and mPageNo decide whether a reply replaces the list or extends it.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.CouponsAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CouponsModel;
import com.gallelia.yclc.app.persenter.impl.IllegalPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class Ac_Coupons extends BaseActivity {

    /**
     * Returns the chosen coupon under the "coupons" extra with RESULT_OK. If there is no entry at
     * mSelectPosition, or it is not selected, it finishes with RESULT_CANCELED.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        Intent intent = new Intent();
        // mSelectPosition starts at 0 and stays set even after the user deselects that item, so
        // the isSelect check is what confirms a real choice; an empty list fails the size check
        // and cancels.
        if (mSelectPosition < couponsModels.size() && couponsModels.get(mSelectPosition).isSelect()) {
            CouponsModel couponsModel = couponsModels.get(mSelectPosition);
            // Only a coupon with couponType 0 and isStandard 1 is checked against the order
            // amount; every other coupon is returned at once. With carVehicleRental 80 and a
            // standardReduction of 100, the toast is shown and the screen stays open, while 120
            // would return the coupon.
            if (couponsModel.getCouponType() == 0) {
                if (couponsModel.getIsStandard() == 1) {
                    if (carVehicleRental >= couponsModel.getStandardReduction()) {
                        intent.putExtra("coupons", couponsModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("订单金额小于满减条件");
                    }
                } else {
                    intent.putExtra("coupons", couponsModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                intent.putExtra("coupons", couponsModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public static final int COUPONS_CONFIG = 10001;
    @BindView(R.id.rcy_coupons)
    RecyclerView rcy_coupons;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    CouponsAdapter couponsAdapter;
    String memberNo;
    IllegalPresenterImpl illegalPresenter;
    /**
     * Index of the last tapped or preselected coupon; it counts only while that entry's select
     * flag is true.
     */
    int mSelectPosition = 0;

    List<CouponsModel> couponsModels = new ArrayList<>();

    int mType;

    String couponId;

    /**
     * Order amount from the caller, 0 when the extra is absent, in which case a threshold coupon
     * with a positive standardReduction cannot be returned.
     */
    double carVehicleRental;

    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {
            // type 1 only shows the coupons, nothing can be selected
            if (mType != 1) {
                // Tapping an item toggles it and clears every other item, so at most one coupon is
                // selected; tapping the selected one again leaves none selected while
                // mSelectPosition still points at it.
                mSelectPosition = position;
                for (int i = 0; i < couponsModels.size(); i++) {
                    if (i == position) {
                        if (couponsModels.get(i).isSelect()) {
                            couponsModels.get(i).setSelect(false);
                        } else {
                            couponsModels.get(i).setSelect(true);
                        }
                    } else {
                        couponsModels.get(i).setSelect(false);
                    }
                }
                couponsAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initView() {
        initTitle("优惠券");
        // Type 1 opens the list for viewing only: the submit button is not made visible here and
        // couponId is not read, so nothing is preselected.
        mType = getIntent().getIntExtra("type", 0);
        if (mType != 1) {
            couponId = getIntent().getStringExtra("couponId");
            btn_submit.setVisibility(View.VISIBLE);
        }
        carVehicleRental = getIntent().getDoubleExtra("carVehicleRental", 0);
        illegalPresenter = new IllegalPresenterImpl(this);
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        couponsAdapter = new CouponsAdapter(mContext, couponsModels, R.layout.item_coupons, customOnItemClick, mType);
        rcy_coupons.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_coupons.setAdapter(couponsAdapter);

        // A refresh restarts at page 1, turns load more back on after a short page may have
        // disabled it, and empties the list before the request so stale rows are not shown.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            couponsModels.clear();
            couponsAdapter.setListData(couponsModels);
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
        illegalPresenter.queryMemberCouponData(COUPONS_CONFIG, memberNo, String.valueOf(mPageNo));
    }


    boolean isRefresh = true;
    int mPageNo = 1;

    @Override
    public void onSuccess(BaseListModel responseModel, int requestType) {
        super.onSuccess(responseModel, requestType);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (requestType == COUPONS_CONFIG) {
            tv_empty.setVisibility(View.GONE);
            // A refresh reply replaces the list, and a coupon whose id equals the couponId extra
            // is marked selected; if several match, the last one sets mSelectPosition. Coupons on
            // later pages are not compared with couponId.
            if (isRefresh) {
                couponsModels = responseModel.getData();
                if (!TextUtils.isEmpty(couponId)) {
                    for (int i = 0; i < couponsModels.size(); i++) {
                        if (couponsModels.get(i).getCouponId().equals(couponId)) {
                            couponsModels.get(i).setSelect(true);
                            mSelectPosition = i;
                        }
                    }
                }
                couponsAdapter.setListData(couponsModels);
                // A first page shorter than 10, say 7 coupons, turns load more off, since no
                // further page is expected.
                if (couponsModels.size() < 10) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (responseModel.getData() != null) couponsModels.addAll(responseModel.getData());
                couponsAdapter.setListData(couponsModels);
                // A later page keeps load more on only when it is non-null and holds at least 10
                // items; 9 items or none turn it off.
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
        // The empty view appears only for error code 3 on the first page. Hiding submit prevents
        // a submit while no coupon is listed.
        if (errorCode == 3 && mPageNo == 1) {
            tv_empty.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }
        // Undoes the load-more listener's increment, so after page 2 fails mPageNo returns to 1
        // and the next pull asks for page 2 again.
        if (!isRefresh) mPageNo--;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_coupons;
    }
}
