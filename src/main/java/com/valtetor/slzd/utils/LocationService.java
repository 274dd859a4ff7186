/*
 * Wraps one shared Baidu LocationClient, built on first use with the app context. Callers register
 * listeners on that single client, so they all share its fixes and its started or stopped state.
 */
package com.valtetor.slzd.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The one Baidu location client of the app: bd09ll coordinates with address, a fix every 10 s
 * while started; refresh() asks for a new fix at once.
 */
public class LocationService {
    private static LocationService locationService;
    private final LocationClient client;

    private LocationService() {
        client = new LocationClient(UiUtil.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // The scan span is in milliseconds, so 10000 gives the 10 s interval; the option also asks
        // for address data and allows GPS.
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public static synchronized LocationService getLocationService() {
        if (locationService == null) {
            locationService = new LocationService();
        }
        return locationService;
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        // The guard keeps repeated start() calls from several screens from restarting a client
        // that is already running.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }

    /**
     * 重新定位
     */
    public void refresh() {
        // A running client is asked for an immediate fix; a stopped one is started instead.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }
}
