// Stand-in for the Baidu location SDK (not served by any registry): one fix; its city and district are those of the
// nearest place of the search stand-ins' StandInPlaces within 50 km, its address that of one within 2 km; else empty.
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        StandInPlaces.Place place = nearest(50);
        return place == null ? "" : place.city;
    }

    public String getDistrict() {
        StandInPlaces.Place place = nearest(50);
        return place == null ? "" : place.district;
    }

    public String getAddrStr() {
        StandInPlaces.Place place = nearest(2);
        return place == null ? "" : place.address;
    }

    private StandInPlaces.Place nearest(double km) {
        if (locType == TypeCriteriaException) return null;
        java.util.List<StandInPlaces.Place> near = StandInPlaces.near(new LatLng(latitude, longitude), km);
        return near.isEmpty() ? null : near.get(0);
    }
}
