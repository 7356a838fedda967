/*
 * Holds one row of the car list. Some data sits in public fields, such as brand, series, rent,
 * deposit, discount, remaining cars, day count and the discount lists. Other data is private
 * behind accessors: image path, model name, displacement, seating, body structure, gearbox, start
 * price, tags and month model count. Only getUrl does more than return its field: it adds the base
 * image address from BuildConfig in front of the stored path.
 */
package com.gallelia.yclc.app.model;

import com.gallelia.yclc.BuildConfig;
import java.io.Serializable;
import java.util.List;

/**
 * 车辆列表的model
 */
public class CarModel implements Serializable{
    /**
     * These are the discount tiers before and after the discount. Each DiscountList pairs a cost
     * with a number of periods.
     */
    public List<DiscountList> beforeDiscountList;
    public List<DiscountList> afterDiscountList;

    public String brandName;
    public String seriesName;
    private String url;
    private String modelName;
    private String displacement;
    private String modelId;
    private String seating;
    private String bodyStructure;
    private String bodyStructureName;
    private String variableBox;
    public String carInfo;
    public String modelInfo;

    private double carStartPrice;
    /**车的标签，对应的格式*/
    private int carTags;

    public double rent,deposit,discount,discountRent;
    public int remainingCar,dayNum;


    public int getCarTags() {
        return carTags;
    }

    public void setCarTags(int carTags) {
        this.carTags = carTags;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    /**
     * modelCount is declared below its accessors and defaults to 0 when it is never set.
     */
    public int getModelCount() {
        return modelCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    /**当前月份车型数*/
    private int modelCount;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * The stored value is a relative path that is joined to BuildConfig.IMG2_URL on every read;
     * for example, a stored "a.jpg" comes back as IMG2_URL + "a.jpg". Passing this result back to
     * setUrl would add the prefix twice, and a null path gives the prefix followed by the text
     * "null".
     */
    public String getUrl() {
        return BuildConfig.IMG2_URL + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public String getBodyStructure() {
        return bodyStructure;
    }

    public void setBodyStructure(String bodyStructure) {
        this.bodyStructure = bodyStructure;
    }

    public String getBodyStructureName() {
        return bodyStructureName;
    }

    public void setBodyStructureName(String bodyStructureName) {
        this.bodyStructureName = bodyStructureName;
    }

    public String getVariableBox() {
        return variableBox;
    }

    public void setVariableBox(String variableBox) {
        this.variableBox = variableBox;
    }

    public double getCarStartPrice() {
        return carStartPrice;
    }

    public void setCarStartPrice(double carStartPrice) {
        this.carStartPrice = carStartPrice;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * CarModel. Java serialization of a DiscountList therefore also writes that CarModel.
     */
    public class DiscountList implements Serializable {
        public double cost;
        public int periodsNum;
    }
}
