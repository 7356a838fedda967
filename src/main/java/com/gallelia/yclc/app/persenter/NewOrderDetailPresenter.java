/*
 * Declares one call, which loads an order's detail by orderNo.
 */
package com.gallelia.yclc.app.persenter;

public interface NewOrderDetailPresenter {
    void getDetail(int requestCode, String orderNo);
}
