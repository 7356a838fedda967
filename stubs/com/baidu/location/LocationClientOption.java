// Stand-in for the Baidu location SDK's LocationClientOption. The stand-in client always answers
// with a BD09LL fix and its address, which is what the app asks for, so the settings are not kept.
package com.baidu.location;

public class LocationClientOption {

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
