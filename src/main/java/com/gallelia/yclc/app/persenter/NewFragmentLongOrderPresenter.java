package com.gallelia.yclc.app.persenter;

/**
 * Pages a member's long orders by status and search keyword, and cancels an order by orderNo.
 */
public interface NewFragmentLongOrderPresenter {
    void getData(int requestCode, String pageNo, String longOrderStatus, String keyword, String memberNo);

    void cancel(int requestCode, String orderNo);
}
