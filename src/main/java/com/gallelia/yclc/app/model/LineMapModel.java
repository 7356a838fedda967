/*
 * Carries five text values as a mutable serializable bean whose getters and setters only store and
 * return them.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

public class LineMapModel implements Serializable{

    private String lineMapTitle;
    private String imageUrl;

    public String getLineMapTitle() {
        return lineMapTitle;
    }

    public void setLineMapTitle(String lineMapTitle) {
        this.lineMapTitle = lineMapTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    private String lineMapText;

    public String getLineMapText() {
        return lineMapText;
    }

    public void setLineMapText(String lineMapText) {
        this.lineMapText = lineMapText;
    }

    /**
     * The price is kept as text, so no numeric parsing or range check happens here, and any
     * string, empty or null, is accepted.
     */
    private String lineMapPrice;

    public String getLineMapPrice() {
        return lineMapPrice;
    }

    public void setLineMapPrice(String lineMapPrice) {
        this.lineMapPrice = lineMapPrice;
    }

    private String lineMap;

    public String getLineMap() {
        return lineMap;
    }

    public void setLineMap(String lineMap) {
        this.lineMap = lineMap;
    }
}
