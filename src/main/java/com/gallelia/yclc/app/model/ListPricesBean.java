/*
 * Holds one day of the price calendar: date, price and a selection flag. All three are strings
 * with setters, so the calendar can build or mark days itself.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 价格日历中的一天
 */
public class ListPricesBean implements Serializable {
    /**日期*/
    private String times;
    private String price;
    /**"1" 选中（租期内）；"0" 未选中*/
    private String isSelect;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsSelect() {
        return isSelect;
    }

    /**
     * Expects the text "1" or "0", not a boolean.
     */
    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
