/*
 * Holds the licence number and review status from a licence check, with no setters.
 */
package com.gallelia.yclc.app.model;

/**
 * 检查驾驶证返回 model
 */
public class DrivingModel {
    /**驾驶证号*/
    private String driverNo;
    /**审核状态*/
    private int censorStatus;

    public String getDriverNo() {
        return driverNo;
    }

    public int getCensorStatus() {
        return censorStatus;
    }
}
