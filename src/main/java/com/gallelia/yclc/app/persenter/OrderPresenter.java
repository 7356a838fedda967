/*
 * Order requests: long and regular order lists paged by pageNo and pageSize and filtered by
 * orderStatus, one order's detail, two cancel forms and a comment submission.
 */
package com.gallelia.yclc.app.persenter;

public interface OrderPresenter {
    void getLongOrderList(int requestCode, String memberNo, String orderStatus, String pageNo, String pageSize);

    void getOrderList(int requestCode, String memberNo, String orderStatus, String pageNo, String pageSize);

    void getOrderDetail(int requestCode, String orderNo);

    void cancelOrderDay(int requestCode, String memberNo, String orderNo);

    /**
     * Takes only orderNo, unlike cancelOrderDay, which also sends memberNo.
     */
    void cancelOrderDaypPrompt(int requestCode, String orderNo);

    /**
     * hasScore is passed as a boolean beside the score String.
     */
    void orderComments(int requestCode, String memberNo, String bizType, String bizNo, String score, String content, String commentsUrlOne, boolean hasScore);
}
