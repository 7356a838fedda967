/*
 * Holds one Serializable traffic violation record: id, plate, time, place, type, fine, processing
 * status, driver id, points deducted and detail. Every field is a String, including the fine and
 * the points, so callers parse numeric values themselves. Each accessor reads or writes its field
 * directly, except getIllegalType, which fills in a default type code when none is stored.
 */
package com.gallelia.yclc.app.model;

import android.text.TextUtils;

import java.io.Serializable;

/**违章model*/
public class IllegalModel implements Serializable{
    /**违章Id*/
    private String illegalId;
    /**车牌号码*/
    private String carPlateNo;
    /**违章时间*/
    private String illegalTime;
    /**违章地点*/
    private String illegalLocation;
    /**违章类型**/
    private String illegalType;
    /**违章罚款*/
    private String illegalFines;
    /**处理状态*/
    private String processingStatus;
    /**驾驶员ID*/
    private String driverId;
    /**扣分*/
    private String pointsDeduction;
    /**违章详情*/
    private String illegalDetail;



    public String getIllegalId() {
        return illegalId;
    }

    public void setIllegalId(String illegalId) {
        this.illegalId = illegalId;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public void setIllegalTime(String illegalTime) {
        this.illegalTime = illegalTime;
    }

    public String getIllegalLocation() {
        return illegalLocation;
    }

    public void setIllegalLocation(String illegalLocation) {
        this.illegalLocation = illegalLocation;
    }

    /**
     * Both null and "" come back as the code "11", so callers never receive an empty type. After
     * setIllegalType(""), this getter returns "11" while the field itself still holds "".
     */
    public String getIllegalType() {
        /**违章类型简称，默认显示为其他*/
        if (TextUtils.isEmpty(illegalType)){
            return "11";
        }
        return illegalType;
    }

    public void setIllegalType(String illegalType) {
        this.illegalType = illegalType;
    }

    /**
     * The fine is a String with no numeric check, so parsing it can fail on text such as "" or
     * null.
     */
    public String getIllegalFines() {
        return illegalFines;
    }

    public void setIllegalFines(String illegalFines) {
        this.illegalFines = illegalFines;
    }

    /**
     * The processing status is a String code and is returned exactly as it was stored.
     */
    public String getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * The points deducted are a String, just like the fine, and must be parsed before any
     * arithmetic.
     */
    public String getPointsDeduction() {
        return pointsDeduction;
    }

    public void setPointsDeduction(String pointsDeduction) {
        this.pointsDeduction = pointsDeduction;
    }

    public String getIllegalDetail() {
        return illegalDetail;
    }

    public void setIllegalDetail(String illegalDetail) {
        this.illegalDetail = illegalDetail;
    }
}
