/*
 * Holds one row of an order list as public fields, including amountPaid and a buttonList of key
 * and value pairs. Neither class here is Serializable.
 */
package com.gallelia.yclc.app.model;

import java.util.List;

public class NewOrderListBean {
    public String describe;
    public int longOrderStatus;			//状态
    public String leaseType;			//租赁类型
    public String longOrderNo;
    public String startTime;
    public String cityName;
    public String memberName;
    public String memberPhone;
    public String storeName;
    public String carInfo;
    public String carId;
    public int tenancyTerm;
    public double amountPaid;
    public List<ButtonList> buttonList;

    public class ButtonList{
        public String value;
        public int key;
    }
}
