/*
 * Carries an order's refund and deposit figures in two parallel groups. One group covers the
 * ordinary deposit and rental amounts, the other the illegal deposit, and each has an amount, a
 * pay method, a status and the amount actually returned. All fields are private with plain getters
 * and setters and no checks or derived values. The class is Serializable, which it needs to be
 * because OrderModel, which holds one, is Serializable too.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

public class OrderIllegalDtoModel implements Serializable {

    /**
     * Amounts are primitive doubles, so an amount that was never set reads as 0.0 rather than
     * null.
     */
    private double deposit;//应退押金
    private double carRentalAmount;//应退租车费用
    private int paymentMethod;//支付方式
    /**
     * Status codes are plain ints, and nothing here rejects values other than the documented 1 and
     * 0.
     */
    private int depositStatus;//	押金状态：1-已退款，0-未退款
    private double returnDeposit;//实退押金
    private double illegalDeposit;//违法押金
    private int illegalPayStatus;//违法押金支付状态
    private int illegalPaymentMethod;//违法押金支付方式
    private double illegalReturnDeposit;//违法实退押金
    private int illegalDepositStatus;//	违法押金状态
    /**
     * Kept as a String, unlike the int pay methods, so the instalment code must be compared as
     * "12", not 12.
     */
    private String illegalPayType;//12为分期支付

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getCarRentalAmount() {
        return carRentalAmount;
    }

    public void setCarRentalAmount(double carRentalAmount) {
        this.carRentalAmount = carRentalAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public double getReturnDeposit() {
        return returnDeposit;
    }

    public void setReturnDeposit(double returnDeposit) {
        this.returnDeposit = returnDeposit;
    }

    public double getIllegalDeposit() {
        return illegalDeposit;
    }

    public void setIllegalDeposit(double illegalDeposit) {
        this.illegalDeposit = illegalDeposit;
    }

    public int getIllegalPayStatus() {
        return illegalPayStatus;
    }

    public void setIllegalPayStatus(int illegalPayStatus) {
        this.illegalPayStatus = illegalPayStatus;
    }

    public int getIllegalPaymentMethod() {
        return illegalPaymentMethod;
    }

    public void setIllegalPaymentMethod(int illegalPaymentMethod) {
        this.illegalPaymentMethod = illegalPaymentMethod;
    }

    public double getIllegalReturnDeposit() {
        return illegalReturnDeposit;
    }

    public void setIllegalReturnDeposit(double illegalReturnDeposit) {
        this.illegalReturnDeposit = illegalReturnDeposit;
    }

    public int getIllegalDepositStatus() {
        return illegalDepositStatus;
    }

    public void setIllegalDepositStatus(int illegalDepositStatus) {
        this.illegalDepositStatus = illegalDepositStatus;
    }

    public String getIllegalPayType() {
        return illegalPayType;
    }

    public void setIllegalPayType(String illegalPayType) {
        this.illegalPayType = illegalPayType;
    }
}
