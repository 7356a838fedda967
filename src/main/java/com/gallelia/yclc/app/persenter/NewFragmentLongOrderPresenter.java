package com.gallelia.yclc.app.persenter;

/**
 * Pages a member's orders by type and sort, and cancels an order by orderNo.
 */
public interface NewFragmentLongOrderPresenter {
    void getData(int requestCode, String memberNo, String orderType, String orderSort, String pageNo);

    void cancel(int requestCode, String orderNo);
}
