/*
 * Holds a rescuable car's plate and model, passed between activities as a Serializable extra.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 可申请救援的车辆
 */
public class RescueCarModel implements Serializable {
    private String carPlateNo;
    private String modelName;

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public String getModelName() {
        return modelName;
    }
}
