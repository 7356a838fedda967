/*
 * Holds a display name and an icon address, with no setters.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 车辆配置/服务项：名称和图标地址
 */
public class ConfigBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
