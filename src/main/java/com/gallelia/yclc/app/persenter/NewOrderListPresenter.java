package com.gallelia.yclc.app.persenter;

/**
 * Fetches order counts for a member, filtered by a search keyword.
 */
public interface NewOrderListPresenter {
    void getCount(int requestCode, String keyword, String memberNo);
}
