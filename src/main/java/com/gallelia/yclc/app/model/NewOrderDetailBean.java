/*
 * Holds one order's full detail as public, mutable fields with no behaviour: status and dates,
 * car, member and salesman details, contract terms, money amounts, nested lists of charge items
 * and discounts, and return and change records. The outer class and each nested type implement
 * Serializable, so a whole instance can be passed on as one serialized value together with its
 * nested records.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.List;

public class NewOrderDetailBean implements Serializable {
    public String leaseType;
    public String longOrderNo;
    public int longOrderStatus;
    public String startTime;
    public String endTime;
    public int isChangeCar;
    public int dayNum;
    public String cityId;
    public String cityName;
    public String storeName;
    public String deptName;
    public String carId;
    public String carNo;
    public String carInfo;
    public String vinNo;
    public String note;
    public String memberNo;
    public String memberName;
    public String memberAddress;
    public String memberPhone;
    public String memberType;
    public String salesman;
    public String salesmanPhone;
    public int tenancyTerm;
    public String contractNo;
    public int paymentDay;
    public String contractStartTime;
    public String contractEndTime;
    public String paymentMethodId;
    public String paymentMethod;
    public String contractNote;
    public List<String> contractUrlList;
    public double totalCost;
    public double downPayment;
    public double rent;
    public double deposit;
    public List<OrderChargingItemsList> orderChargingItemsList;
    /**
     * Return and change records share the ReturnCarInfo shape, and both stay null until something
     * assigns them.
     */
    public ReturnCarInfo returnCarInfo;
    public ReturnCarInfo changeCarInfo;

    public String modelId;
    public String modelName;
    /**
     * Both lists use the DiscountList shape of a cost and a periodsNum. discountList holds the
     * fuller Discount rows, which carry a before amount and an after amount per entry.
     */
    public List<DiscountList> beforeDiscountList;
    public List<DiscountList> afterDiscountList;
    public List<Discount> discountList;


    /**
     * These nested types are inner, not static, classes. Outside an instance method one is created
     * as bean.new DiscountList(), and serializing one also serializes the enclosing bean it keeps
     * a reference to.
     */
    public class DiscountList implements Serializable{
        public double cost;
        public int periodsNum;
    }
    public class OrderChargingItemsList implements Serializable{
        public String chargeProjectId;
        public String chargeProjectName;
        public int payStatus;
        public double chargeMoney;
        public String orderNo;
        public int chargeType;
    }

    public class ReturnCarInfo implements Serializable{
        public String returnId;
        //退车时间
        public String returnTime;
        //退车照片
        public String returnUrl;
        //退车照片（list）
        public List<String> returnUrlList;
        //退车备注
        public String returnRemark;
        //退车反馈
        public int returnCategory;
    }
    public class Discount implements Serializable{
        public String BILL_ID;
        public int termsNo;
        public int payStatus;
        public double beforeDiscountAmount;
        public double afterDiscountAmount;
    }
}
