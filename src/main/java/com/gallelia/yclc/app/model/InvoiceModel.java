/*
 * Serves two roles. The fields up to checked describe one order in the invoicing list and are read
 * through getters, while the fields from orderNos on make up an invoice request and are filled
 * only through setters. Because both sit in one class, a request object also carries any list
 * fields that were set on it.
 */
package com.gallelia.yclc.app.model;

import java.util.ArrayList;

/**
 * 可开票订单（列表）及开票申请表单（提交时整个对象转成 JSON）
 */
public class InvoiceModel {
    private String orderNo;
    /**应付金额*/
    private String payableAmount;
    /**实际取车时间（毫秒）*/
    private String actualTakeTime;
    private String actualTakeParkName;
    /**实际还车时间（毫秒）*/
    private String actualReturnTime;
    private String actualTerminalParkName;
    /**是否选中（界面用），transient 所以不会随表单提交*/
    private transient boolean checked;

    /**
     * Numbers of the one or more orders that the invoice request covers.
     */
    private ArrayList<String> orderNos;
    private String memberNo;
    /**1 纸质发票；3 电子发票*/
    private String invoiceType;
    /**1 个人；2 企业*/
    private int headerCategories;
    private String invoiceTitle;
    private String taxpayerNo;
    private String name;
    private String phone;
    private String emailAddress;
    private String companyAddress;
    private String tel;
    private String accountBank;
    private String accountNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    /**
     * Apart from checked, this is the only order field with a setter, so a screen can overwrite
     * the amount shown.
     */
    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getActualTakeTime() {
        return actualTakeTime;
    }

    public String getActualTakeParkName() {
        return actualTakeParkName;
    }

    public String getActualReturnTime() {
        return actualReturnTime;
    }

    public String getActualTerminalParkName() {
        return actualTerminalParkName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setOrderNos(ArrayList<String> orderNos) {
        this.orderNos = orderNos;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Takes an int while invoiceType is a String, so the two are written differently when the
     * object becomes JSON.
     */
    public void setHeaderCategories(int headerCategories) {
        this.headerCategories = headerCategories;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
