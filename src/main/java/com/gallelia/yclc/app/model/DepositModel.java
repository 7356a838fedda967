/*
 * Holds an order number with its deposit amount and deposit type, all kept as strings and
 * read-only.
 */
package com.gallelia.yclc.app.model;

/**
 * 押金 model
 */
public class DepositModel {
    private String orderNo;
    private String deposit;
    private String depositType;

    public String getOrderNo() {
        return orderNo;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDepositType() {
        return depositType;
    }
}
