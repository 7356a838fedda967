package com.gallelia.yclc.app.persenter;

/**
 * Paged message list for a member, and a detail lookup by messageId.
 */
public interface MessagePresenter {
    void getMessageList(int requestCode, String memberNo, String pageNo, String pageSize);

    void getMessageDetails(int requestCode, String messageId);
}
