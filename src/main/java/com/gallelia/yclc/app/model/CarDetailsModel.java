/*
 * Holds the search details for one car model: its id, average price, deposit fee, picture URLs,
 * configuration and service entries, price entries, extra charge items and down payment. The
 * object is Serializable, so every list element type must be Serializable too, or writing the
 * object fails with NotSerializableException. Every accessor reads or writes its field directly
 * except getListOrderCharge, which never returns null.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**搜索车辆model*/
public class CarDetailsModel implements Serializable{

    private String modelId;
    private double averagePrice;
    private double depositFee;
    /**车辆图片*/
    private ArrayList<String> listPics;
    /**车辆配置*/
    private List<ConfigBean> listConfig;
    /**车保业务*/
    private List<ConfigBean> listServer;
    /**价格计算*/
    private List<ListPricesBean> listPrices;

    /**更多收费项目信息*/
    private List<OrderChargeModel> listOrderCharge;

    /**首付金额*/
    private String downPayment;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public double getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(double depositFee) {
        this.depositFee = depositFee;
    }

    /**
     * The pictures are typed as ArrayList rather than List, so setters must be given an ArrayList.
     */
    public ArrayList<String> getListPics() {
        return listPics;
    }

    public void setListPics(ArrayList<String> listPics) {
        this.listPics = listPics;
    }

    public List<ConfigBean> getListConfig() {
        return listConfig;
    }

    public void setListConfig(List<ConfigBean> listConfig) {
        this.listConfig = listConfig;
    }

    public List<ConfigBean> getListServer() {
        return listServer;
    }

    public void setListServer(List<ConfigBean> listServer) {
        this.listServer = listServer;
    }

    public List<ListPricesBean> getListPrices() {
        return listPrices;
    }

    public void setListPrices(List<ListPricesBean> listPrices) {
        this.listPrices = listPrices;
    }

    /**
     * When the list was never set, each call returns a new empty ArrayList, so callers can iterate
     * it without a null check. Items added to that returned list are lost because the field stays
     * null; use setListOrderCharge to store a list.
     */
    public List<OrderChargeModel> getListOrderCharge() {
        if (listOrderCharge == null){
            return new ArrayList<OrderChargeModel>();
        }
        return listOrderCharge;
    }

    public void setListOrderCharge(List<OrderChargeModel> listOrderCharge) {
        this.listOrderCharge = listOrderCharge;
    }

    /**
     * The down payment is kept as a String, so callers must parse it before doing arithmetic and
     * must handle null when it was never set.
     */
    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }
}
