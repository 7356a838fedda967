/*
 * Three paged queries for one member, for car illegal data, coupons and deposit records, each with
 * pageNo as a String.
 */
package com.gallelia.yclc.app.persenter;

public interface IllegalPresenter {
    void queryMemberCarIllegalData(int requestCode, String memberNo, String pageNo);

    void queryMemberCouponData(int requestCode, String memberNo, String pageNo);

    void getMemberDepositList(int requestCode, String memberNo, String pageNo);
}
