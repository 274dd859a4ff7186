// Not a Baidu SDK class: the small place table that the Baidu search stand-ins (GeoCoder, SuggestionSearch) answer from,
// in place of Baidu's place database (the places the seeded orders use, a few per district).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves eleven fixed places: near keeps those within km by great-circle distance, nearest first;
 * find keeps names or addresses holding the keyword, city matches first, and the stable sort keeps
 * list order otherwise.
 */
public class StandInPlaces {
    public static class Place {
        public final String name, address, city, district;
        public final LatLng point;

        Place(String name, String address, String city, String district, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.point = new LatLng(lat, lng);
        }
    }

    public static final List<Place> ALL = Arrays.asList(
            new Place("朝阳门", "北京市东城区朝阳门", "北京市", "东城区", 39.925, 116.434),
            new Place("朝阳门地铁站", "北京市东城区朝阳门内大街", "北京市", "东城区", 39.9245, 116.4355),
            new Place("朝阳门SOHO", "北京市东城区朝阳门南小街", "北京市", "东城区", 39.9262, 116.4325),
            new Place("西单", "北京市西城区西单", "北京市", "西城区", 39.907, 116.374),
            new Place("西单商场", "北京市西城区西单北大街", "北京市", "西城区", 39.9085, 116.3738),
            new Place("中关村", "北京市海淀区中关村", "北京市", "海淀区", 39.983, 116.316),
            new Place("望京", "北京市朝阳区望京", "北京市", "朝阳区", 39.996, 116.47),
            new Place("黄村", "北京市大兴区黄村", "北京市", "大兴区", 39.726, 116.341),
            new Place("和平路", "天津市和平区和平路", "天津市", "和平区", 39.125, 117.19),
            new Place("莲池区", "河北省保定市莲池区", "保定市", "莲池区", 38.874, 115.464),
            new Place("长安区", "河北省石家庄市长安区", "石家庄市", "长安区", 38.048, 114.52));

    /** Places within km of the point, nearest first. */
    public static List<Place> near(LatLng point, double km) {
        List<Place> out = new ArrayList<>();
        for (Place place : ALL) if (distanceKm(point, place.point) <= km) out.add(place);
        out.sort((a, b) -> Double.compare(distanceKm(point, a.point), distanceKm(point, b.point)));
        return out;
    }

    /** Places whose name or address contains the keyword, those in the city first. */
    public static List<Place> find(String keyword, String city) {
        List<Place> out = new ArrayList<>();
        for (Place place : ALL) {
            if (place.name.contains(keyword) || place.address.contains(keyword)) out.add(place);
        }
        out.sort((a, b) -> Boolean.compare(!inCity(a, city), !inCity(b, city)));
        return out;
    }

    private static boolean inCity(Place place, String city) {
        // Compares as a prefix with 市 removed, so 北京 matches 北京市; a null or empty city matches
        // nothing.
        return city != null && !city.isEmpty() && place.city.startsWith(city.replace("市", ""));
    }

    static double distanceKm(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
