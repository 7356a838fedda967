package com.gallelia.yclc.app.model;

/**
 * 首页广告 model。No field of it is read by the app, so it declares none.
 */
public class BannerModel {
}
