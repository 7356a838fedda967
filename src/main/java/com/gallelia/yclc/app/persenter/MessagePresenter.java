package com.gallelia.yclc.app.persenter;

/**
 * Paged message list for a member, and a detail lookup by messagelist.
 */
public interface MessagePresenter {
    void getMessageList(int requestCode, String memberNo, String messageSort, String pageNum);

    void getMessageDetails(int requestCode, String messagelist);
}
