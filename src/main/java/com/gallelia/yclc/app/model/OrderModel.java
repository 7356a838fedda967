/*
 * Holds one rental order as the app sees it: status flags, car, pick-up and return places and
 * times, money amounts, renewal terms, lists of OrderChargeModel fee lines and a nested
 * OrderIllegalDtoModel. Access is through getters and setters, and most of them pass values
 * straight through. A few getters substitute defaults for unset values instead: payAmount and the
 * two times never come back null, and discount never comes back as 0. Several amounts are boxed
 * and may be null, while the rest are primitives that default to zero.
 */
package com.gallelia.yclc.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
    private String orderNo;
    private int orderStatus;
    private int payStatus;//付款状态（0：未付款，1：已付款）
    private int refundStatus;//退款状态（1：正在退款，2：已退款，3：退款失败）
    private int isComments;//评论状态（0：未评论 ， 1：已评论）
    private String url;

    private String carPlateNo;//车牌号
    private String modelName;//车型名称
    private int isBackDoor;
    private int isDoor;//是否是上门取车
    private int lease;
    private String carModelInfo;
    private String takeTime;//取车时间
    private String takeAddress;//取车地址
    /**
     * Coordinates are primitive doubles that default to 0.0, which is also a real position, so 0
     * cannot mark an unset location.
     */
    private double takeLon;//取车经度
    private double takeLat;//取车纬度
    private String alsoTime;//还车时间
    private String alsoAddress;//还车地址

    private double alsoLon;//还车经度
    private double alsoLat;//还车纬度
    private double orderAmount;//订单总费用
    private double discount;//折扣

    /**
     * These boxed Double and Integer fields can hold null, unlike their primitive neighbours, so
     * they can tell an amount that was never set apart from zero. getDeposit, getCarRentalAmount,
     * getDepositStatus and getDepositPayType return that null as it is, so unboxing their result
     * into a primitive throws NullPointerException.
     */
    private Double deposit;//总押金
    private Double payAmount;//实付总费用
    private int downPaymentPayStatus;//首付款（1：已支付，0：未支付）
    private double downPayment;//首付款
    /**
     * Kept as a String; the instalment code is "12", as in OrderIllegalDtoModel.illegalPayType.
     */
    private String rentPayType;//租金支付类型 12为分期付款

    private Integer depositStatus;//押金支付状态
    private Double carRentalAmount;//租车费用总额
    private Integer depositPayType;

    /**
     * Nested deposit and refund details. It is null until set and is serialized along with the
     * order.
     */
    private OrderIllegalDtoModel orderIllegalDto;

    //续租
    private int forRenewalDay;//续租天数
    private int forRenewalStatus;//续租状态
    private int isForRenewal;//是否续租
    private int forRenewal;//租赁期限
    private double forRenewalCost;//续租费用
    private double forRenewalFee;//续租手续费
    private String forRenewalTime;//续租时间
    /**
     * These two lists are package-private, unlike the other fields, so classes in this package can
     * read and replace them directly.
     */
    List<OrderChargeModel> forRenewalList;
    List<OrderChargeModel> feeList;
    /**
     * The refund amount is held as text, unlike the double amounts around it, so callers must
     * parse it.
     */
    private String returnAmount;//退款金额
    private int isGeneration;//自动生单(0:否  1:是)
    private int isAutomatic;//自动退款(0:否  1:是)

    public int getIsAutomatic() {
        return isAutomatic;
    }

    public void setIsAutomatic(int isAutomatic) {
        this.isAutomatic = isAutomatic;
    }

    public Integer getDepositPayType() {
        return depositPayType;
    }

    public void setDepositPayType(Integer depositPayType) {
        this.depositPayType = depositPayType;
    }

    public Double getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(Double carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    /**
     * This overload sits beside setPayAmount(double). A primitive argument picks that other
     * overload, and only this one can store null.
     */
    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(Integer depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * Unboxes payAmount to a primitive; while payAmount is still null it reads 0.
     */
    public double getPayAmount() {
        return payAmount == null ? 0 : payAmount;
    }

    /**
     * Autoboxes into the same Double field, so after this call payAmount is never null.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getDownPaymentPayStatus() {
        return downPaymentPayStatus;
    }

    public void setDownPaymentPayStatus(int downPaymentPayStatus) {
        this.downPaymentPayStatus = downPaymentPayStatus;
    }

    // A missing discount counts as no discount
    public double getDiscount() {
        // setDiscount(0) therefore reads back as 1, while any nonzero value, negatives included,
        // passes through unchanged.
        return discount == 0 ? 1 : discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getIsComments() {
        return isComments;
    }

    public void setIsComments(int isComments) {
        this.isComments = isComments;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getForRenewalTime() {
        return forRenewalTime;
    }

    public void setForRenewalTime(String forRenewalTime) {
        this.forRenewalTime = forRenewalTime;
    }

    public int getForRenewalStatus() {
        return forRenewalStatus;
    }

    public void setForRenewalStatus(int forRenewalStatus) {
        this.forRenewalStatus = forRenewalStatus;
    }

    public int getIsForRenewal() {
        return isForRenewal;
    }

    public void setIsForRenewal(int isForRenewal) {
        this.isForRenewal = isForRenewal;
    }

    public int getForRenewal() {
        return forRenewal;
    }

    public void setForRenewal(int forRenewal) {
        this.forRenewal = forRenewal;
    }

    public double getForRenewalCost() {
        return forRenewalCost;
    }

    public void setForRenewalCost(double forRenewalCost) {
        this.forRenewalCost = forRenewalCost;
    }

    public double getForRenewalFee() {
        return forRenewalFee;
    }

    public void setForRenewalFee(double forRenewalFee) {
        this.forRenewalFee = forRenewalFee;
    }

    public int getForRenewalDay() {
        return forRenewalDay;
    }

    public void setForRenewalDay(int forRenewalDay) {
        this.forRenewalDay = forRenewalDay;
    }

    public List<OrderChargeModel> getForRenewalList() {
        return forRenewalList;
    }

    public void setForRenewalList(List<OrderChargeModel> forRenewalList) {
        this.forRenewalList = forRenewalList;
    }

    public int getIsBackDoor() {
        return isBackDoor;
    }

    public void setIsBackDoor(int isBackDoor) {
        this.isBackDoor = isBackDoor;
    }

    public int getIsGeneration() {
        return isGeneration;
    }

    public void setIsGeneration(int isGeneration) {
        this.isGeneration = isGeneration;
    }

    public void setFeeList(List<OrderChargeModel> feeList) {
        this.feeList = feeList;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this order.
     */
    public List<OrderChargeModel> getFeeList() {
        return feeList;
    }

    /**
     * Does the same assignment as setFeeList, so whichever of the two runs last decides feeList.
     */
    public void setListData(List<OrderChargeModel> feeList) {
        this.feeList = feeList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCarModelInfo() {
        return carModelInfo;
    }

    public void setCarModelInfo(String carModelInfo) {
        this.carModelInfo = carModelInfo;
    }

    public String getTakeTime() {
        // A null or empty take time reads as a fixed placeholder timestamp in yyyy-MM-dd HH:mm:ss
        // form, so callers parsing it never get null. The placeholder cannot be told apart from a
        // real time with the same value.
        return TextUtils.isEmpty(takeTime) ? "1980-09-08 22:22:22" : takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getAlsoTime() {
        // Uses the same fallback as getTakeTime, so the return time never comes back null either.
        return TextUtils.isEmpty(alsoTime) ? "1980-09-08 22:22:22" : alsoTime;
    }

    public void setAlsoTime(String alsoTime) {
        this.alsoTime = alsoTime;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public String getAlsoAddress() {
        return alsoAddress;
    }

    public void setAlsoAddress(String alsoAddress) {
        this.alsoAddress = alsoAddress;
    }

    public int getIsDoor() {
        return isDoor;
    }

    public void setIsDoor(int isDoor) {
        this.isDoor = isDoor;
    }

    public int getLease() {
        return lease;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public double getTakeLon() {
        return takeLon;
    }

    public void setTakeLon(double takeLon) {
        this.takeLon = takeLon;
    }

    public double getTakeLat() {
        return takeLat;
    }

    public void setTakeLat(double takeLat) {
        this.takeLat = takeLat;
    }

    public double getAlsoLon() {
        return alsoLon;
    }

    public void setAlsoLon(double alsoLon) {
        this.alsoLon = alsoLon;
    }

    public double getAlsoLat() {
        return alsoLat;
    }

    public void setAlsoLat(double alsoLat) {
        this.alsoLat = alsoLat;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public OrderIllegalDtoModel getOrderIllegalDto() {
        return orderIllegalDto;
    }

    public void setOrderIllegalDto(OrderIllegalDtoModel orderIllegalDto) {
        this.orderIllegalDto = orderIllegalDto;
    }

    public String getRentPayType() {
        return rentPayType;
    }

    public void setRentPayType(String rentPayType) {
        this.rentPayType = rentPayType;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }
}
