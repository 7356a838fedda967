/*
 * Holds one rent installment's period, payment time, method, status and amounts in public fields.
 */
package com.gallelia.yclc.app.model;

public class FeeDetailBean {
    public int overdue;
    public String tenancyTime;
    public String payTime;
    public String payMethods;
    public int payStatus;
    public double rentPaid;
    public double rentReceived;
}
