/*
 * Holds one label whose text is fixed at construction, with no setter.
 */
package com.gallelia.yclc.app.model;

/**
 * 车辆配置标签（座位、车型、变速箱、排量）
 */
public class CarConfigurationModel {
    private String name;

    public CarConfigurationModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
