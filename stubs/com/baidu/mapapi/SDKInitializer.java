// Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine or key check to start,
// and every coordinate in these stand-ins is BD09LL already.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
