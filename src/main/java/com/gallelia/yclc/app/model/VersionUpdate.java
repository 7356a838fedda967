/*
 * Public fields only. versionCode is an int, so versions compare as numbers.
 */
package com.gallelia.yclc.app.model;

/**
 * 版本更新信息：最新版本号、版本名、安装包地址、更新说明
 */
public class VersionUpdate {
    public int versionCode;
    public String versionName;
    public String url;
    public String content;
}
