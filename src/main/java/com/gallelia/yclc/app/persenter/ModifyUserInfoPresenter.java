package com.gallelia.yclc.app.persenter;

/**
 * Updates a member's nickname and email, keyed by memberNo.
 */
public interface ModifyUserInfoPresenter {
    void updateMemberBasic(int requestCode, String memberNo, String nickName, String email);
}
