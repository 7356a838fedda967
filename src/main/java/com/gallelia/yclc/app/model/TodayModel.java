/*
 * Holds an entry's name and image resource id; imgId has a setter but no getter.
 */
package com.gallelia.yclc.app.model;

/**
 * 出行页的入口项：名称和图片资源
 */
public class TodayModel {
    private String name;
    private int imgId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
