package com.gallelia.yclc.app.model;

/**
 * 未付款(qbNum)=0、
 * 取车中(tcNum)=0、
 * 已接车(ycNum)=0、
 * 续租中(byNum)=0、
 * 换车中(hcNum)=0、
 * 退车中(tdNum)=0、
 * 已完成(wcNum)=0
 * 已取消(qxNum)=0
 */
public class OrderCountBean {
    /**
     * Each count matches a status named in the list above.
     */
    public int qbNum;
    public int qxNum;
    public int tcNum;
    public int ycNum;
    public int byNum;
    public int hcNum;
    public int tdNum;
    public int wcNum;
}
