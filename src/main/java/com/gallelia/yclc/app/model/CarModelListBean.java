/*
 * Holds one Serializable list row in public fields: model names, rent, deposit, discount,
 * remaining cars and day count. Its discount tiers use NewOrderDetailBean.DiscountList rather than
 * CarModel's DiscountList.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.List;

public class CarModelListBean implements Serializable{

    public String brandName;
    public String seriesName;
    public String modelName;
    public String modelId;
    public String carInfo;
    public String modelInfo;
    public double rent;
    public double deposit;
    public double discount;
    public int remainingCar;
    public int dayNum;
    public List<NewOrderDetailBean.DiscountList> afterDiscountList;
    public List<NewOrderDetailBean.DiscountList> beforeDiscountList;
    public double discountRent;
}
