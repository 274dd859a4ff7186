// Stand-in for the Baidu search SDK (not served by any registry): answers a reverse geocode on the main looper with the
// places of StandInPlaces within 2 km (nearest first) and the city of the nearest one within 50 km; with none near, one
// place named by the coordinates themselves.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.near(point, 2)) {
            PoiInfo near = new PoiInfo();
            near.name = place.name;
            near.address = place.address;
            pois.add(near);
        }
        if (pois.isEmpty()) {
            PoiInfo poi = new PoiInfo();
            poi.name = String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude);
            poi.address = poi.name;
            pois = Collections.singletonList(poi);
        }
        List<StandInPlaces.Place> city = StandInPlaces.near(point, 50);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois);
        if (!city.isEmpty()) result.getAddressDetail().city = city.get(0).city;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
