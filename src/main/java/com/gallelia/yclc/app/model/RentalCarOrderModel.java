package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 租车需求订单
 */
public class RentalCarOrderModel implements Serializable {

    /**
     * Public fields with no accessors. intentionLease uses 1 and 2, so its unset default of 0
     * means neither answer.
     */
    public String rentalCarType;
    /** 会员编号*/
    public String memberNo;
    /** 城市ID*/
    public String cityId;
    /** 城市名称*/
    public String cityName;
    /** 公司名称*/
    public String companyName;
    /** 联系人*/
    public String contacts;
    /** 联系电话*/
    public String contactsPhone;
    /** 是否有意愿转长租（1：是 2：否）*/
    public int intentionLease;
    /** 车型ID*/
    public String modelId;
    /** 车型名称*/
    public String modelName;
    /** 租赁日期*/
    public String estimatedDate;
    /** 开始时间*/
    public String startTime;
    /** 结束时间*/
    public String endTime;
    /** 取车网点*/
    public String startParkName;
    /** 取车网点*/
    public String startParkNo;
}
