/*
 * Pairs a text and a color string with an order number in public fields; the class is not
 * Serializable.
 */
package com.gallelia.yclc.app.model;

public class TextColorBean{
    public String text;
    public String color;
    public String orderNo;
}
