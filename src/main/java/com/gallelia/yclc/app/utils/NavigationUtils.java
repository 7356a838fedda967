/*
 * Builds a deep-link intent for the Gaode or Baidu map app and ties it to that app's package. Each
 * intent is launched through start, which turns a missing app into a toast.
 */
package com.gallelia.yclc.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起第三方地图导航，坐标为百度坐标（BD09），参数经度在前
 */
public class NavigationUtils {

    /**
     * 高德地图导航到目的地，百度坐标先转为高德坐标（GCJ-02）
     */
    public static void openGaoDeMap(Context context, double lon, double lat, String address) {
        // BD09-to-GCJ-02 conversion: shift the point, correct its radius z and angle theta, then
        // rebuild latitude as z·sin(theta) and longitude as z·cos(theta) in the URI below.
        double x = lon - 0.0065, y = lat - 0.006;
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // The address is URI-encoded so spaces or '&' in it can't break the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(address) + "&lat=" + z * Math.sin(theta) + "&lon=" + z * Math.cos(theta) + "&dev=0&style=2"));
        // With the package set, only that app can handle the intent; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        start(context, intent, "请先安装高德地图");
    }

    /**
     * 百度地图从起点驾车导航到目的地
     */
    public static void openBaiduMap(Context context, double fromLon, double fromLat, double toLon, double toLat, String address) {
        // The latlng values put latitude before longitude, the reverse of this method's
        // parameters. coord_type bd09ll means the Baidu coordinates go in without conversion.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=latlng:" + fromLat + "," + fromLon + "|name:我的位置"
                + "&destination=latlng:" + toLat + "," + toLon + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        intent.setPackage("com.baidu.BaiduMap");
        start(context, intent, "请先安装百度地图");
    }

    private static void start(Context context, Intent intent, String notInstalled) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
