/*
 * Holds the signed parameters of one payment request, all strings with getters only. The package
 * value is stored as packageStr because package is a Java keyword and cannot be a field name.
 */
package com.gallelia.yclc.app.model;

/**
 * 微信支付参数
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageStr;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
