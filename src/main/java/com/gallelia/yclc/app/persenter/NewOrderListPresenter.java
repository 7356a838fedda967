package com.gallelia.yclc.app.persenter;

/**
 * Fetches order counts for a member, filtered by orderLable.
 */
public interface NewOrderListPresenter {
    void getCount(int requestCode, String memberNo, String orderLable);
}
