/*
 * Describes one charge line of an order, with id, name, amount and several flags all kept as
 * strings, and shapes the fee description for display. One field holds the selection state and is
 * reached through two setter pairs. getFeeDescriptionArr cuts the description into pieces of at
 * most 15 characters.
 */
package com.gallelia.yclc.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderChargeModel implements Serializable {
    private String id;//ID
    private String name;//费用名称
    private String amount;//金额
    private String isSelect;//是否是选填
    /**
     * Starts at "0", so a new charge reads as unselected. setIsSelected and setSelected both write
     * this field.
     */
    private String isSelected = "0";
    private String chargeType;//收费类型
    private String ruleType;//租金类型(租金、押金)
    private String isExplain;//是否有规则说明，1-是、0-否
    /**
     * Default texts kept until a setter replaces them. The ten-dash description comes back as a
     * single piece from getFeeDescriptionArr.
     */
    private String explain = "说明----------";
    private String feeDescription = "----------";

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * getIsSelected returns the raw field, but this method maps null or empty to "0", so it never
     * returns null.
     */
    public String isSelected() {
        return TextUtils.isEmpty(isSelected) ? "0" : isSelected;
    }

    public void setSelected(String selected) {
        isSelected = selected;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getIsExplain() {
        return isExplain;
    }

    public void setIsExplain(String isExplain) {
        this.isExplain = isExplain;
    }

    /**
     * Maps null or empty to an empty string, so callers never get null here.
     */
    public String getFeeDescription() {
        return TextUtils.isEmpty(feeDescription) ? "" : feeDescription;
    }

    // Splits the description into lines of at most 15 characters
    public String[] getFeeDescriptionArr() {
        // Null or empty yields a one-element array holding an empty string, not an empty array, so
        // element 0 can always be read.
        if (TextUtils.isEmpty(feeDescription)) {
            return new String[]{""};
        }
        if (feeDescription.length() > 15) {
            List<String> stringList = new ArrayList<>();
            String remaining = feeDescription;
            // Each pass takes off 15 characters, and the tail is added once 15 or fewer remain.
            // For example, 40 characters give pieces of 15, 15 and 10, and exactly 30 give two
            // pieces of 15.
            while (remaining.length() > 15) {
                stringList.add(remaining.substring(0, 15));
                remaining = remaining.substring(15);
                if (remaining.length() <= 15) {
                    stringList.add(remaining);
                }
            }
            return stringList.toArray(new String[stringList.size()]);
        } else {
            return new String[]{feeDescription};
        }
    }

    public void setFeeDescription(String feeDescription) {
        this.feeDescription = feeDescription;
    }
}
