package com.gallelia.yclc.app.model;

/**
 * 首页广告 model: its picture (a path on the image server), title and the page it links to.
 */
public class BannerModel {
    public String title;
    public String url;
    public String link;
}
