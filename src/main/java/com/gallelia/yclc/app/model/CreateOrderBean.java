/*
 * Collects the data for creating an order: car model, member, pick-up and return outlets with
 * names and coordinates, appointment times, lease length, coupon, source, door-service flags,
 * amounts, extra charges, payment types and down payment. It also keeps the screen state used to
 * fill these in: a flag for different pick-up and return outlets, location text, outlet and city
 * models, and an explanation text. Amounts and coordinates are Strings, so callers parse them.
 * Most accessors read or write their field directly; getStartParkNo is the only one that replaces
 * a null or empty value with "".
 */
package com.gallelia.yclc.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean implements Serializable{

    /**
     * Fields with no modifier are package-private. Other classes in com.gallelia.yclc.app.model
     * can read and write them directly, which skips getter defaults such as the one in
     * getStartParkNo.
     */
    String orderNo;
    /**车型*/
    String carModelId;
    /**会员号*/
    String memberNo;
    /**客户类型*/
    String customerType;
    /**取车网点编号*/
    String startParkNo;
    /**取车网点名称*/
    String startParkName;
    /**取车网点经度*/
    String startParkLot;
    /**取车网点纬度*/
    String startParkLat;
    /**还车网点*/
    String terminalParkNo;
    /**还车网点名称*/
    String terminalParkName;
    /**还车网点经度*/
    String terminalParkLot;
    /**还车网点纬度*/
    String terminalParkLat;
    /**预约取车时间*/
    String appointmentTakeTime;
    /**预约还车时间*/
    String appointmentReturnTime;
    /**订单租期（月）*/
    String orderDuration;
    /**优惠券id*/
    String couponId;
    /**订单来源 1 安卓 2 IOS Web 端*/
    String orderSource;
    /**上门取车*/
    int isTakeCarDoor;
    /**服务支持，上门还车*/
    int isBackCarDoor;
    /**订单租金费用*/
    String carRentalAmount;
    /**车辆租金*/
    String carVehicleRental;
    /**押金*/
    String deposit;
    /**折扣后金额*/
    String discountAmount;
    /**订单金额*/
    String orderAmount;
    /**押金支付方式*/
    int depositPayType;
    /**更多租金费用*/
    List<OrderChargeModel> listOrderCharge;
    /**自动续租*/
    private Integer isAutomatic;
    /**租金支付类型*/
    String rentPayType;
    /**首付金额*/
    String downPayment;

    /**是否不同租还*/
    private boolean isdDifferentShop = false;
    /**取车位置信息*/
    private String takePoiInfo;
    /**还车位置信息*/
    private String returnPoiInfo;
    /**取车网点*/
    private ShopModel takeShopModel;
    /**还车网点*/
    private ShopModel returnShopModel;

    /**利率*/
    String reat;

    /**支付的首付费用*/
    String payAmount;

    /**取车城市*/
    private CityModel takeCity;
    /**还车城市*/
    private CityModel returnCity;

    //----------------------------------------------------------
    /**说明内容*/
    private String explain = "说明------";

    /**
     * isIsdDifferentShop and getIsdDifferentShop return the same field, which is false until
     * setIsdDifferentShop(true) is called.
     */
    public boolean isIsdDifferentShop() {
        return isdDifferentShop;
    }

    /**
     * This returns a boxed Integer that is null until set. Assigning it straight to an int then
     * throws NullPointerException.
     */
    public Integer getIsAutomatic() {
        return isAutomatic;
    }

    public void setIsAutomatic(Integer isAutomatic) {
        this.isAutomatic = isAutomatic;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getAppointmentTakeTime() {
        return appointmentTakeTime;
    }

    public void setAppointmentTakeTime(String appointmentTakeTime) {
        this.appointmentTakeTime = appointmentTakeTime;
    }

    public String getAppointmentReturnTime() {
        return appointmentReturnTime;
    }

    public void setAppointmentReturnTime(String appointmentReturnTime) {
        this.appointmentReturnTime = appointmentReturnTime;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset outlet number comes back as "".
     * getTerminalParkNo has no such default and can return null.
     */
    public String getStartParkNo() {
        return TextUtils.isEmpty(startParkNo) ? "" : startParkNo;
    }

    public void setStartParkNo(String startParkNo) {
        this.startParkNo = startParkNo;
    }

    public String getStartParkName() {
        return startParkName;
    }

    public void setStartParkName(String startParkName) {
        this.startParkName = startParkName;
    }

    /**
     * The coordinates are Strings, not numbers, so they must be parsed before any map or distance
     * use.
     */
    public String getStartParkLot() {
        return startParkLot;
    }

    public void setStartParkLot(String startParkLot) {
        this.startParkLot = startParkLot;
    }

    public String getStartParkLat() {
        return startParkLat;
    }

    public void setStartParkLat(String startParkLat) {
        this.startParkLat = startParkLat;
    }

    public String getTerminalParkNo() {
        return terminalParkNo;
    }

    public void setTerminalParkNo(String terminalParkNo) {
        this.terminalParkNo = terminalParkNo;
    }

    public String getTerminalParkName() {
        return terminalParkName;
    }

    public void setTerminalParkName(String terminalParkName) {
        this.terminalParkName = terminalParkName;
    }

    public String getTerminalParkLot() {
        return terminalParkLot;
    }

    public void setTerminalParkLot(String terminalParkLot) {
        this.terminalParkLot = terminalParkLot;
    }

    public String getTerminalParkLat() {
        return terminalParkLat;
    }

    public void setTerminalParkLat(String terminalParkLat) {
        this.terminalParkLat = terminalParkLat;
    }

    /**
     * The door pick-up and door return flags are plain ints and default to 0 when they are never
     * set.
     */
    public int getIsTakeCarDoor() {
        return isTakeCarDoor;
    }

    public void setIsTakeCarDoor(int isTakeCarDoor) {
        this.isTakeCarDoor = isTakeCarDoor;
    }

    public int getIsBackCarDoor() {
        return isBackCarDoor;
    }

    public void setIsBackCarDoor(int isBackCarDoor) {
        this.isBackCarDoor = isBackCarDoor;
    }

    public String getOrderDuration() {
        return orderDuration;
    }

    public void setOrderDuration(String orderDuration) {
        this.orderDuration = orderDuration;
    }

    public String getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(String carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public String getCarVehicleRental() {
        return carVehicleRental;
    }

    public void setCarVehicleRental(String carVehicleRental) {
        this.carVehicleRental = carVehicleRental;
    }

    /**
     * This returns null when the list was never set, unlike CarDetailsModel.getListOrderCharge,
     * which substitutes an empty list. Check for null before iterating.
     */
    public List<OrderChargeModel> getListOrderCharge() {
        return listOrderCharge;
    }

    public void setListOrderCharge(List<OrderChargeModel> listOrderCharge) {
        this.listOrderCharge = listOrderCharge;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * The deposit payment type is an int that defaults to 0 when it is never set.
     */
    public int getDepositPayType() {
        return depositPayType;
    }

    public void setDepositPayType(int depositPayType) {
        this.depositPayType = depositPayType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * The source is a String code. The field comment lists the values by platform.
     */
    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Unlike the other String fields, explain starts with the fixed text assigned at its
     * declaration rather than null.
     */
    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIsdDifferentShop(boolean isdDifferentShop) {
        this.isdDifferentShop = isdDifferentShop;
    }

    public boolean getIsdDifferentShop() {
        return isdDifferentShop;
    }

    public void setTakePoiInfo(String takePoiInfo) {
        this.takePoiInfo = takePoiInfo;
    }

    public String getTakePoiInfo() {
        return takePoiInfo;
    }

    public void setReturnPoiInfo(String returnPoiInfo) {
        this.returnPoiInfo = returnPoiInfo;
    }

    public String getReturnPoiInfo() {
        return returnPoiInfo;
    }

    /**
     * The outlet models are stored by reference, so later changes to the passed ShopModel show up
     * here. Java serialization of this bean also writes them, so ShopModel must be Serializable.
     */
    public void setTakeShopModel(ShopModel takeShopModel) {
        this.takeShopModel = takeShopModel;
    }

    public ShopModel getTakeShopModel() {
        return takeShopModel;
    }

    public void setReturnShopModel(ShopModel returnShopModel) {
        this.returnShopModel = returnShopModel;
    }

    public ShopModel getReturnShopModel() {
        return returnShopModel;
    }

    /**
     * The rent payment type is a String code, while the deposit payment type is an int.
     */
    public String getRentPayType() {
        return rentPayType;
    }

    public void setRentPayType(String rentPayType) {
        this.rentPayType = rentPayType;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    /**
     * The rate is kept as a String with no parsing or range check here.
     */
    public String getReat() {
        return reat;
    }

    public void setReat(String reat) {
        this.reat = reat;
    }

    /**
     * The paid down payment is separate from downPayment; both are Strings that callers parse.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * The city models are stored by reference and serialized with the bean, so CityModel must be
     * Serializable.
     */
    public CityModel getTakeCity() {
        return takeCity;
    }

    public void setTakeCity(CityModel takeCity) {
        this.takeCity = takeCity;
    }

    public CityModel getReturnCity() {
        return returnCity;
    }

    public void setReturnCity(CityModel returnCity) {
        this.returnCity = returnCity;
    }
}
