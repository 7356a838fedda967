/*
 * Holds one return-check item: value comes from the dictionary, and isLost is the only field the
 * app changes, through setIsLost.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 还车检查项（字典），isLost 由还车检查页勾选
 */
public class AutomaticListSysDictModel implements Serializable {
    private String value;
    private boolean isLost;

    public String getValue() {
        return value;
    }

    public boolean getIsLost() {
        return isLost;
    }

    public void setIsLost(boolean isLost) {
        this.isLost = isLost;
    }
}
