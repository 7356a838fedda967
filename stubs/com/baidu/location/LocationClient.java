// Stand-in for the Baidu location SDK's LocationClient: after start() it delivers one fix, on the
// main thread, at the point given by the system properties yclc.location.lat / yclc.location.lng
// (default: central Kunming), with the city and address of the nearest place in places.json.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("yclc.location.lat", "25.040"));
        location.longitude = Double.parseDouble(System.getProperty("yclc.location.lng", "102.712"));
        PoiInfo nearest = Places.nearest(new LatLng(location.latitude, location.longitude)).get(0);
        location.city = nearest.city;
        location.addrStr = nearest.city + nearest.address;
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
