// Part of the Baidu search stand-ins (no counterpart in the SDK): the places file places.json
// beside this class, which answers reverse geocoding, suggestions and the location stand-in.
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {

    private static List<PoiInfo> all;

    public static synchronized List<PoiInfo> all() {
        if (all == null) {
            all = Arrays.asList(new Gson().fromJson(new InputStreamReader(
                    Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.json"),
                    StandardCharsets.UTF_8), PoiInfo[].class));
        }
        return all;
    }

    /** The places of the city nearest to the point, nearest first. */
    public static List<PoiInfo> nearest(LatLng point) {
        List<PoiInfo> sorted = new ArrayList<>(all());
        Collections.sort(sorted, (a, b) -> Double.compare(distance(point, a.location), distance(point, b.location)));
        List<PoiInfo> result = new ArrayList<>();
        for (PoiInfo p : sorted) {
            if (p.city.equals(sorted.get(0).city)) {
                result.add(p);
            }
        }
        return result;
    }

    /** Squared distance in degrees of latitude, longitude scaled to the latitude. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = a.latitude - b.latitude;
        double dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return dLat * dLat + dLng * dLng;
    }
}
