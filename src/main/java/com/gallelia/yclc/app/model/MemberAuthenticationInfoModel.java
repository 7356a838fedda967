/*
 * Holds one member's profile and verification record as a flat mutable bean: identity, licence,
 * image links, review status, token, account and address values. Each setter stores its argument
 * unchanged and each getter returns it, with no checks, conversion or derived values. Many fields
 * are typed Object, so whatever value is put in is kept as is, and callers must test its type
 * before using it. Several groups hold related data in separate fields that no method keeps in
 * step.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class MemberAuthenticationInfoModel implements Serializable{

    /**
     * Unset String and Object fields start as null and unset int fields start as 0, so readers
     * must handle null and cannot tell a real 0 from a missing value.
     */
    private String memberNo;
    /**
     * Object-typed fields accept any value, such as a String, a number or null, so reading one as
     * text needs an instanceof check or toString first.
     */
    private Object memberPhotoUrl;
    private String memberName;
    private Object memberNick;
    private String mobilePhone;
    private Object password;
    private Object sex;
    private String idCard;
    private String validDate;
    private String driverNo;
    private String driverType;
    private String expirationDate;
    /**
     * memberType and the other int fields take any int, and nothing here limits them to a fixed
     * set of codes.
     */
    private int memberType;
    private Object companyId;
    private Object memberCreditLevel;
    private String memberLevelId;
    private int memberPointsValue;
    /**
     * registerdate and registerTime are separate strings: setting one leaves the other untouched,
     * and no format is enforced on either.
     */
    private String registerdate;
    private String registerTime;
    /**
     * isJoined and isBlacklist are ints rather than booleans, so any value, including negatives,
     * is stored unchanged, and callers decide which numbers count as set.
     */
    private int isJoined;
    private int isBlacklist;
    private Object blacklistMemo;
    private String driverLicensePhotoUrl1;
    private String driverLicensePhotoUrl2;
    private String idCardPhotoUrl;
    private String idCardPhotoReverseUrl;
    /**
     * The review-related values use mixed types: censorStatus is an int, cencorTime is a String,
     * and cencorId and cencorMemo are Objects.
     */
    private int censorStatus;
    private String cencorTime;
    private Object cencorId;
    private Object cencorMemo;
    private Object createTime;
    private String updateTime;
    private Object operatorType;
    private Object operatorId;
    private Object invitationCode;
    private Object refereeId;
    private Object isDistributor;
    /**
     * token and tokenGenerateTime are plain strings; nothing here checks the time or clears the
     * token.
     */
    private String token;
    private String tokenGenerateTime;
    private Object licenseId;
    private Object paperName;
    private Object paperUrl;
    private Object clientId;
    /**
     * realAmount holds whole numbers only because it is an int, while payableDepositAmount is an
     * Object whose type depends on what was stored.
     */
    private int realAmount;
    private Object payableDepositAmount;
    private Object orderFinishTime;
    private int customerType;
    private Object customerFullName;
    /**
     * Each of the three region levels has an Id field and a Name field, both Object and
     * independent, so setting an Id neither fills in nor clears its Name.
     */
    private Object addrRegion1Id;
    private Object addrRegion1Name;
    private Object addrRegion2Id;
    private Object addrRegion2Name;
    private Object addrRegion3Id;
    private Object addrRegion3Name;
    private String addrStreet;
    private String customerLicenseCode;
    private Object businessLicenceUrl;
    private Object mailbox;
    private Object customerContacts;
    private String urgentMember;
    private String urgentPhone;
    private Object isDepositFree;

    /**
     * Getters return the stored reference itself, so if an Object field holds a mutable value,
     * changes made through that reference are visible here.
     */
    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public Object getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public void setMemberPhotoUrl(Object memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    /**
     * memberName and realname are separate fields, and this getter does not fall back to realname
     * when memberName is null.
     */
    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public Object getMemberNick() {
        return memberNick;
    }

    public void setMemberNick(Object memberNick) {
        this.memberNick = memberNick;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /**
     * companyId is an Object, so an id stored as the Integer 5 and one stored as the String "5"
     * are both accepted but are not equal under equals.
     */
    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getMemberCreditLevel() {
        return memberCreditLevel;
    }

    public void setMemberCreditLevel(Object memberCreditLevel) {
        this.memberCreditLevel = memberCreditLevel;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public int getMemberPointsValue() {
        return memberPointsValue;
    }

    public void setMemberPointsValue(int memberPointsValue) {
        this.memberPointsValue = memberPointsValue;
    }

    public String getRegisterdate() {
        return registerdate;
    }

    public void setRegisterdate(String registerdate) {
        this.registerdate = registerdate;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * The getter uses the get prefix because in bean naming the is prefix applies only to boolean
     * properties, and this value is an int.
     */
    public int getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public Object getBlacklistMemo() {
        return blacklistMemo;
    }

    public void setBlacklistMemo(Object blacklistMemo) {
        this.blacklistMemo = blacklistMemo;
    }

    public String getDriverLicensePhotoUrl1() {
        return driverLicensePhotoUrl1;
    }

    public void setDriverLicensePhotoUrl1(String driverLicensePhotoUrl1) {
        this.driverLicensePhotoUrl1 = driverLicensePhotoUrl1;
    }

    public String getDriverLicensePhotoUrl2() {
        return driverLicensePhotoUrl2;
    }

    public void setDriverLicensePhotoUrl2(String driverLicensePhotoUrl2) {
        this.driverLicensePhotoUrl2 = driverLicensePhotoUrl2;
    }

    public String getIdCardPhotoUrl() {
        return idCardPhotoUrl;
    }

    public void setIdCardPhotoUrl(String idCardPhotoUrl) {
        this.idCardPhotoUrl = idCardPhotoUrl;
    }

    public String getIdCardPhotoReverseUrl() {
        return idCardPhotoReverseUrl;
    }

    public void setIdCardPhotoReverseUrl(String idCardPhotoReverseUrl) {
        this.idCardPhotoReverseUrl = idCardPhotoReverseUrl;
    }

    /**
     * Returns the raw int; mapping it to a review state is left to callers.
     */
    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public String getCencorTime() {
        return cencorTime;
    }

    public void setCencorTime(String cencorTime) {
        this.cencorTime = cencorTime;
    }

    public Object getCencorId() {
        return cencorId;
    }

    public void setCencorId(Object cencorId) {
        this.cencorId = cencorId;
    }

    public Object getCencorMemo() {
        return cencorMemo;
    }

    public void setCencorMemo(Object cencorMemo) {
        this.cencorMemo = cencorMemo;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(Object operatorType) {
        this.operatorType = operatorType;
    }

    public Object getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Object operatorId) {
        this.operatorId = operatorId;
    }

    public Object getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(Object invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Object getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(Object refereeId) {
        this.refereeId = refereeId;
    }

    /**
     * Returns whatever type was stored, such as a Boolean, a number or a string, so compare it by
     * type and equals, not with ==.
     */
    public Object getIsDistributor() {
        return isDistributor;
    }

    public void setIsDistributor(Object isDistributor) {
        this.isDistributor = isDistributor;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenGenerateTime() {
        return tokenGenerateTime;
    }

    public void setTokenGenerateTime(String tokenGenerateTime) {
        this.tokenGenerateTime = tokenGenerateTime;
    }

    public Object getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(Object licenseId) {
        this.licenseId = licenseId;
    }

    public Object getPaperName() {
        return paperName;
    }

    public void setPaperName(Object paperName) {
        this.paperName = paperName;
    }

    public Object getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(Object paperUrl) {
        this.paperUrl = paperUrl;
    }

    public Object getClientId() {
        return clientId;
    }

    public void setClientId(Object clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns 0 both when no amount was set and when the amount is actually zero.
     */
    public int getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public Object getPayableDepositAmount() {
        return payableDepositAmount;
    }

    public void setPayableDepositAmount(Object payableDepositAmount) {
        this.payableDepositAmount = payableDepositAmount;
    }

    public Object getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(Object orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    /**
     * customerType is an int like memberType; both default to 0, and no check links the two
     * values.
     */
    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public Object getCustomerFullName() {
        return customerFullName;
    }

    public void setCustomerFullName(Object customerFullName) {
        this.customerFullName = customerFullName;
    }

    public Object getAddrRegion1Id() {
        return addrRegion1Id;
    }

    public void setAddrRegion1Id(Object addrRegion1Id) {
        this.addrRegion1Id = addrRegion1Id;
    }

    public Object getAddrRegion1Name() {
        return addrRegion1Name;
    }

    public void setAddrRegion1Name(Object addrRegion1Name) {
        this.addrRegion1Name = addrRegion1Name;
    }

    public Object getAddrRegion2Id() {
        return addrRegion2Id;
    }

    public void setAddrRegion2Id(Object addrRegion2Id) {
        this.addrRegion2Id = addrRegion2Id;
    }

    public Object getAddrRegion2Name() {
        return addrRegion2Name;
    }

    public void setAddrRegion2Name(Object addrRegion2Name) {
        this.addrRegion2Name = addrRegion2Name;
    }

    public Object getAddrRegion3Id() {
        return addrRegion3Id;
    }

    public void setAddrRegion3Id(Object addrRegion3Id) {
        this.addrRegion3Id = addrRegion3Id;
    }

    public Object getAddrRegion3Name() {
        return addrRegion3Name;
    }

    public void setAddrRegion3Name(Object addrRegion3Name) {
        this.addrRegion3Name = addrRegion3Name;
    }

    public String getAddrStreet() {
        return addrStreet;
    }

    public void setAddrStreet(String addrStreet) {
        this.addrStreet = addrStreet;
    }

    public String getCustomerLicenseCode() {
        return customerLicenseCode;
    }

    public void setCustomerLicenseCode(String customerLicenseCode) {
        this.customerLicenseCode = customerLicenseCode;
    }

    public Object getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(Object businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    /**
     * mailbox and customerContacts are Objects, so any text they hold is reached through a type
     * check and cast, or through toString.
     */
    public Object getMailbox() {
        return mailbox;
    }

    public void setMailbox(Object mailbox) {
        this.mailbox = mailbox;
    }

    public Object getCustomerContacts() {
        return customerContacts;
    }

    public void setCustomerContacts(Object customerContacts) {
        this.customerContacts = customerContacts;
    }

    public String getUrgentMember() {
        return urgentMember;
    }

    public void setUrgentMember(String urgentMember) {
        this.urgentMember = urgentMember;
    }

    public String getUrgentPhone() {
        return urgentPhone;
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }

    public Object getIsDepositFree() {
        return isDepositFree;
    }

    public void setIsDepositFree(Object isDepositFree) {
        this.isDepositFree = isDepositFree;
    }

    /**
     * cardType, agent and salesmanId sit after the accessor block but behave like the fields
     * above: each is null until set.
     */
    private String cardType;
    private String agent;
    private Object salesmanId;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public Object getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(Object salesmanId) {
        this.salesmanId = salesmanId;
    }

    /**
     * These four image strings are kept apart from driverLicensePhotoUrl1, driverLicensePhotoUrl2,
     * idCardPhotoUrl and idCardPhotoReverseUrl, so setting one group leaves the other unchanged.
     */
    private String imgIdcardFront, imgIdcardBack, imgDrivingOriginals, imgDrivingCopies;

    public String getImgIdcardFront() {
        return imgIdcardFront;
    }

    public void setImgIdcardFront(String imgIdcardFront) {
        this.imgIdcardFront = imgIdcardFront;
    }

    public String getImgIdcardBack() {
        return imgIdcardBack;
    }

    public void setImgIdcardBack(String imgIdcardBack) {
        this.imgIdcardBack = imgIdcardBack;
    }

    public String getImgDrivingOriginals() {
        return imgDrivingOriginals;
    }

    public void setImgDrivingOriginals(String imgDrivingOriginals) {
        this.imgDrivingOriginals = imgDrivingOriginals;
    }

    public String getImgDrivingCopies() {
        return imgDrivingCopies;
    }

    public void setImgDrivingCopies(String imgDrivingCopies) {
        this.imgDrivingCopies = imgDrivingCopies;
    }

    /**
     * phone, realname and drivingNo sit beside mobilePhone, memberName and driverNo with no link
     * between them, so a value set on one is not visible through the other.
     */
    private String phone, timeDrivinglicence, realname, drivingNo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * timeDrivinglicence is a String and is not checked against expirationDate or validDate.
     */
    public String getTimeDrivinglicence() {
        return timeDrivinglicence;
    }

    public void setTimeDrivinglicence(String timeDrivinglicence) {
        this.timeDrivinglicence = timeDrivinglicence;
    }

    /**
     * Returns only realname, with no fallback to memberName when it is null.
     */
    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getDrivingNo() {
        return drivingNo;
    }

    /**
     * Like every setter here, this stores the argument as given, including null or an empty
     * string.
     */
    public void setDrivingNo(String drivingNo) {
        this.drivingNo = drivingNo;
    }
}
