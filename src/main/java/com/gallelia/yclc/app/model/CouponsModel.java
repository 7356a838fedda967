/*
 * Holds a coupon as read from the server plus one UI flag. Only select has a setter, so a list
 * screen can mark the chosen coupon while the rest stays read-only.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 优惠券 model
 */
public class CouponsModel implements Serializable {
    private String couponId;
    private String couponName;
    /**0 满减/直减；其它 折扣*/
    private int couponType;
    private String endTime;
    /**减免金额，折扣券时为折扣率*/
    private double fullAmountReduction;
    /**1 有使用门槛*/
    private int isStandard;
    /**使用门槛金额*/
    private double standardReduction;
    /**是否选中（界面用）*/
    private boolean select;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Compare with 0 to tell amount coupons from discount coupons, because fullAmountReduction
     * changes its meaning with this value.
     */
    public int getCouponType() {
        return couponType;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFullAmountReduction() {
        return fullAmountReduction;
    }

    public int getIsStandard() {
        return isStandard;
    }

    public double getStandardReduction() {
        return standardReduction;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
