/*
 * Two lookups keyed by memberNo: authentication info and general member info.
 */
package com.gallelia.yclc.app.persenter;

public interface MemberInfoPresenter {
    void getMemberAuthenticationInfo(int requestCode, String memberNo);

    void getMemberInfo(int requestCode, String memberNo);
}
