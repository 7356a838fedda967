/*
 * Fetches three paged lists for one member: car illegal records, coupons and deposits. Each method
 * fills in memberNo, a fixed pageSize of 10 and the caller's pageNo. It then calls doPostList with
 * a BaseListModel type and the token read from shared preferences at call time.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.CouponsModel;
import com.gallelia.yclc.app.model.DepositModel;
import com.gallelia.yclc.app.model.IllegalModel;
import com.gallelia.yclc.app.persenter.IllegalPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class IllegalPresenterImpl extends BasePresenter implements IllegalPresenter {
    public IllegalPresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void queryMemberCarIllegalData(int requestCode, String memberNo, String pageNo) {
        Type type = new TypeToken<BaseListModel<IllegalModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        // pageSize is fixed at "10" here and in the two methods below, so callers choose only
        // pageNo, never the page length.
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        doPostList(type, "app/member/queryMemberCarIllegalData.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void queryMemberCouponData(int requestCode, String memberNo, String pageNo) {
        Type type = new TypeToken<BaseListModel<CouponsModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        // Coupons come from the orderday path, not the member path that the other two methods use.
        doPostList(type, "app/orderday/memberCouponList.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void getMemberDepositList(int requestCode, String memberNo, String pageNo) {
        // Parsed as DepositModel items; the fields sent match the two methods above.
        Type type = new TypeToken<BaseListModel<DepositModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        doPostList(type, "app/member/getMemberDepositList.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
