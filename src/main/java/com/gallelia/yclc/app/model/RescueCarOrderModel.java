/*
 * Holds one rescue order: its number, the car plate and address, start and end times, the reported
 * fault, position, status codes, rescuer contact and comment status. Every field is private and
 * reached through a getter and setter pair that does no conversion or checking. Status values and
 * coordinates therefore come back exactly as they were stored.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

public class RescueCarOrderModel implements Serializable{

    /** 订单号    */
    private String rescueNo;
    /** 车牌号 */
    private String carPlateNo;
    /** 车辆地址 */
    private String carAddress;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 报修的小故障 */
    private String rescueFaultName;
    /** 报修列表显示 */
    private int rescueApplyStatus;
    /**
     * Longitude and latitude are stored as text, so a caller that needs numbers must parse them
     * and deal with null or non-numeric values itself.
     */
    private String lon;
    private String lat;
    /** 订单状态   */
    private int rescueStatus;
    /** 救援员头像 */
    private String rescueHead;
    /** 电话   */
    private String rescueHeadPhone;
    /** 客服电话 */
    private String userPhone;

    /**
     * rpbe holds a ShopModel. Serializing an order with rpbe set also serializes that object,
     * which fails with NotSerializableException unless ShopModel is Serializable.
     */
    private ShopModel rpbe;
    private int commentStatus;//评论状态 0：未评论 1：已评论

    public ShopModel getRpbe() {
        return rpbe;
    }

    public void setRpbe(ShopModel rpbe) {
        this.rpbe = rpbe;
    }

    public String getRescueNo() {
        return rescueNo;
    }

    public void setRescueNo(String rescueNo) {
        this.rescueNo = rescueNo;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public int getRescueApplyStatus() {
        return rescueApplyStatus;
    }

    public void setRescueApplyStatus(int rescueApplyStatus) {
        this.rescueApplyStatus = rescueApplyStatus;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRescueFaultName() {
        return rescueFaultName;
    }

    public void setRescueFaultName(String rescueFaultName) {
        this.rescueFaultName = rescueFaultName;
    }

    /**
     * Returns the raw int; 0 and 1 are the documented values, but nothing here limits it to them.
     */
    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getRescueStatus() {
        return rescueStatus;
    }

    public void setRescueStatus(int rescueStatus) {
        this.rescueStatus = rescueStatus;
    }

    public String getRescueHead() {
        return rescueHead;
    }

    public void setRescueHead(String rescueHead) {
        this.rescueHead = rescueHead;
    }

    public String getRescueHeadPhone() {
        return rescueHeadPhone;
    }

    public void setRescueHeadPhone(String rescueHeadPhone) {
        this.rescueHeadPhone = rescueHeadPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
