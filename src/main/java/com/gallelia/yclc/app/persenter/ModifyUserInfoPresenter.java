package com.gallelia.yclc.app.persenter;

/**
 * Updates a member's nickname (type "1") or photo (type "2") to info, keyed by memberNo.
 */
public interface ModifyUserInfoPresenter {
    void updateMemberBasic(int requestCode, String memberNo, String info, String type);
}
