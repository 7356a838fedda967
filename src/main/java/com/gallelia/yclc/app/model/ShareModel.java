/*
 * Holds the title, text and link for sharing. They are read-only, and the class is Serializable so
 * it can be passed in an Intent.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareModel implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
