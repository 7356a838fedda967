/*
 * Groups the stores of one district under its name. select is the only writable field, and a
 * screen sets it to mark a district.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 区县及其门店
 */
public class ShopListModel implements Serializable {
    private String areaName;
    private List<ShopModel> storeCityListVo;
    /**是否选中（界面用）*/
    private boolean select;

    public String getAreaName() {
        return areaName;
    }

    public List<ShopModel> getStoreCityListVo() {
        return storeCityListVo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
