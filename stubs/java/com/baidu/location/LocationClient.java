// Stand-in for the Baidu location SDK (not served by any registry): while started, hands each Android GPS or network fix to
// the listeners on the main looper as it comes, and the last known one on start and requestLocation; the address parts
// come from the device's geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(toBD(fix, LocationManager.NETWORK_PROVIDER.equals(fix.getProvider())
                    ? BDLocation.TypeNetWorkLocation : BDLocation.TypeGpsLocation));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: only the last known fix is reported
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public int requestLocation() {
        if (!started) return 1;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(lastFix());
            }
        });
        return 0;
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation toBD(Location fix, int type) {
        BDLocation result = new BDLocation();
        result.locType = type;
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        try {
            List<Address> found = Geocoder.isPresent() ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                result.city = address.getLocality() == null ? "" : address.getLocality();
                result.district = address.getSubLocality() == null ? "" : address.getSubLocality();
                result.addrStr = address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
            }
        } catch (IOException | RuntimeException e) {
            // no geocoder answer: the address parts stay empty
        }
        return result;
    }

    private BDLocation lastFix() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        int type = BDLocation.TypeGpsLocation;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            return result;
        }
        return fix == null ? result : toBD(fix, type);
    }
}
