package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 故障申请时信息
 */
public class AddRescueBean implements Serializable {
    /**客户姓名*/
    public String userName;
    /**租赁车辆编号*/
    public String carNo;
    /**车牌号码*/
    public String carPlateNo;
    /**车辆型号*/
    public String carModelName;
    /**车辆型号编号*/
    public String carModelNo;
    /**客户联系方式*/
    public String userPhone;
    /**实时地址*/
    public String address;
    /**客户编号（标识）*/
    public String userNo;
    /**经度*/
    public double lon;
    /**纬度*/
    public double lat;
    /**故障描述*/
    public String rescueDescribe;
    /**故障图片地址（上传图片地址后，使用逗号分割，重中间可以上传多张图片的地址）*/
    public String rescueUrl;
}
