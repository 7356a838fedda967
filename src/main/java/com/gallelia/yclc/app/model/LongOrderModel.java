/*
 * Holds one long-term rental enquiry as read from the server, with every field read-only.
 */
package com.gallelia.yclc.app.model;

/**
 * 长租咨询单 model
 */
public class LongOrderModel {
    /**咨询单号*/
    private String rentalCarNo;
    /**预计用车时间 yyyy-MM-dd HH:mm:ss*/
    private String estimatedDate;
    /**意向租期（月）*/
    private int intentionLease;
    private String modelName;
    private String cityName;
    private String contacts;
    private String contactsPhone;
    /**处理状态：1 待处理；2 处理中；3 已处理*/
    private int processingState;

    public String getRentalCarNo() {
        return rentalCarNo;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    /**
     * A count of months, not a date.
     */
    public int getIntentionLease() {
        return intentionLease;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    /**
     * Returns the raw code 1, 2 or 3 described above, and turning it into text is up to the
     * caller.
     */
    public int getProcessingState() {
        return processingState;
    }
}
