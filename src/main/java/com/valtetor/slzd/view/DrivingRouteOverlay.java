/*
 * Flattens a Baidu driving route into one list holding the way points of all its steps, then draws
 * it and frames it on the map. setData replaces the stored points. addToMap and zoomToSpan read
 * them and do nothing when the list is empty. Each addToMap call adds new overlays to the map.
 */
package com.valtetor.slzd.view;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a BaiduMap: the route as a polyline, with the start and terminal
 * markers (override getStartMarker / getTerminalMarker to give their icons).
 */
public class DrivingRouteOverlay {

    private BaiduMap mBaiduMap;
    private List<LatLng> mPoints = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        mPoints.clear();
        for (DrivingRouteLine.DrivingStep step : line.getAllStep()) {
            // Points keep step order, so index 0 and the last index are where the start and
            // terminal markers go.
            mPoints.addAll(step.getWayPoints());
        }
    }

    public void addToMap() {
        if (mPoints.isEmpty()) {
            return;
        }
        // A polyline is only drawn with at least two points; a one-point route gets markers only.
        if (mPoints.size() > 1) {
            mBaiduMap.addOverlay(new PolylineOptions().points(mPoints).width(10).color(Color.parseColor("#3A8EF6")));
        }
        if (getStartMarker() != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(mPoints.get(0)).icon(getStartMarker()));
        }
        if (getTerminalMarker() != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(mPoints.get(mPoints.size() - 1)).icon(getTerminalMarker()));
        }
    }

    /**
     * Centres the map on the route with a zoom level that shows all of it.
     */
    public void zoomToSpan() {
        if (mPoints.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng point : mPoints) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        // Uses the larger of the two degree spans, floored at 0.001 so a single point does not
        // divide by zero. Zoom is log2(300 / span), held between 3 and 19. E.g. span 0.1 gives
        // log2(3000), about 11.55, and span 0.001 gives about 18.19.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 0.001);
        float zoom = (float) Math.max(3, Math.min(19, Math.log(300 / span) / Math.log(2)));
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
    }

    /**
     * Override to return an icon and the marker is placed; null skips it.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
