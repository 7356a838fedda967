package com.gallelia.yclc.app.persenter;

/**
 * Day and long order lists, order detail, cancellation and review submission.
 */
public interface OrderPresenter {
    void getLongOrderList(int requestCode, String userId, String type, String sort, String pageNum);

    void getOrderList(int requestCode, String userId, String type, String sort, String pageNum);

    void getOrderDetail(int requestCode, String orderNo);

    void cancelOrderDay(int requestCode, String orderNo, String cancelReason);

    /**
     * Takes only orderNo, unlike cancelOrderDay, which also sends a reason.
     */
    void cancelOrderDaypPrompt(int requestCode, String orderNo);

    void orderComments(int requestCode, String orderNo, String questions, String rate1, String rate2, String rate3, String imgUrls, boolean anonymous);
}
