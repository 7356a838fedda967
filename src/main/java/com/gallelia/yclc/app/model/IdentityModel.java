/*
 * Holds the result of an ID card check: card number, member name, review status, validity date and
 * an untyped result list. All access goes through plain getters and setters.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 检查身份证参数model
 */
public class IdentityModel implements Serializable{
    /**身份证号*/
    private String idCard;
    /**姓名*/
    private String memberName;
    /**审核状态*/
    private int censorStatus;
    /**有效期*/
    private String validDate;
    /**result_list*/
    private Object result_list;
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * The review status is an int and defaults to 0 until it is set.
     */
    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * The result list is typed Object, so callers must cast it to whatever type it was filled
     * with. Java serialization of this model also requires its runtime value to be Serializable.
     */
    public Object getResult_list() {
        return result_list;
    }

    public void setResult_list(Object result_list) {
        this.result_list = result_list;
    }
}
