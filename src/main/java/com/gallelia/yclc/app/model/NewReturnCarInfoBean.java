/*
 * Holds a returned car's record as public, mutable fields: return time, photos, remark and
 * feedback category, refund status and amounts, deductions and arrears, and who issued the refund.
 * It has no logic, so nothing here keeps the amounts consistent with one another.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.List;

public class NewReturnCarInfoBean implements Serializable {
    //退车时间
    public String returnTime;
    //退车照片
    public List<String> returnUrlList;
    //退车备注
    public String returnRemark;
    //退车反馈
    public int returnCategory;
    public int refundStatus;
    public int refundPayStatus;
    public double refundAmount;
    public double illegalAmount;
    public double dangerAmount;
    public double deductionAmount;
    public double arrearsAmount;
    public double rentArrears;

    public String refundMethod;
    public double returnAmountActual;
    public double totalRefundableAmount;

    public double rentRenturn;
    public double totalAmountPayable;
    public double deposit;

    public String returnId;
    public String returnUrl;
    public String refundUserName;
    public String refundUserNo;
    public String refundNote;
}
