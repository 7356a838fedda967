/*
 * Holds a member's account summary as a mutable serializable bean: profile text, codes, counts and
 * money values. Most accessors only store and return fields. getSex turns the stored code into a
 * label, getNickName replaces null or empty with "", and the StatusExamine pair is a second name
 * for censorStatus.
 */
package com.gallelia.yclc.app.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MemberInfoModel implements Serializable {
    private String levelName;
    private int couponNum;  // 优惠券个数
    private String imgAvatar;// 头像
    private String memberNo;//用户编号
    private String nickName;//昵称
    private int memberType;
    private String memberReferralNo;  //邀请码
    private String referralName;
    private String codeReferral;
    private String realName;// 真实姓名
    private int censorStatus;
    /**
     * deposit and balance are doubles, so decimal amounts are binary approximations; adding 0.1
     * and 0.2 as doubles gives 0.30000000000000004.
     */
    private double deposit; //保证金
    private String openId;
    private double balance; //账户余额

    private String phone;  //手机号
    private String token;
    private String qrcode; //二维码
    private String clientId;
    /**
     * integral and couponNum are ints that default to 0, so an unset count reads as zero.
     */
    private int integral; //积分
    private double levelDiscount;
    private int authorizationState;
    private String addrDetail;//：地址
    private String sex;//	性别 1 男, 2 女, 其他未知
    private String birthday; //生日

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns a display label, not the stored code: "1" gives 男, "2" gives 女, and null or any
     * other string gives 未知. Writing "1".equals(sex) keeps a null field from throwing. Because
     * getter and setter work on different forms, setSex(getSex()) stores the label itself, and the
     * next getSex then returns 未知, since 男 is neither "1" nor "2".
     */
    public String getSex() {
        if ("1".equals(sex))return "男";
        else if ("2".equals(sex))return "女";
        else return "未知";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddrDetail() {
        return addrDetail;
    }



    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public int getAuthorizationState() {
        return authorizationState;
    }

    public void setAuthorizationState(int authorizationState) {
        this.authorizationState = authorizationState;
    }

    public double getLevelDiscount() {
        return levelDiscount;
    }

    public void setLevelDiscount(double levelDiscount) {
        this.levelDiscount = levelDiscount;
    }

    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getNickName() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so this getter never
        // returns null; it also ties the class to the Android framework, so plain JVM tests need
        // that class available.
        if(TextUtils.isEmpty(nickName))return "";
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgAvatar() {
        return imgAvatar;
    }

    public void setImgAvatar(String imgAvatar) {
        this.imgAvatar = imgAvatar;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberReferralNo() {
        return memberReferralNo;
    }

    public void setMemberReferralNo(String memberReferralNo) {
        this.memberReferralNo = memberReferralNo;
    }

    public String getReferralName() {
        return referralName;
    }

    public void setReferralName(String referralName) {
        this.referralName = referralName;
    }

    public String getCodeReferral() {
        return codeReferral;
    }

    public void setCodeReferral(String codeReferral) {
        this.codeReferral = codeReferral;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Reads and writes the same censorStatus field as getCensorStatus and setCensorStatus, so a
     * change made through either pair shows up in both.
     */
    public int getStatusExamine() {
        return censorStatus;
    }

    public void setStatusExamine(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
