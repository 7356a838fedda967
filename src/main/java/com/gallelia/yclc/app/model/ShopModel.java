/*
 * Holds one store's id, name, address and coordinates, all read-only. longitude and latitude are
 * primitive doubles, so an unset value reads as 0.0.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;

/**
 * 门店 model
 */
public class ShopModel implements Serializable {
    private String storeId;
    private String storeName;
    private String addrDetail;
    private double longitude;
    private double latitude;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
