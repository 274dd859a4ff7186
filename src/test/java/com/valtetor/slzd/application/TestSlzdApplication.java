package com.valtetor.slzd.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric creates this instead of SlzdApplication: the host's part, SoLoader in test mode before Fresco starts, and
 * the last handled push, ButterKnife's click debounce, the location client and the location data (its fix and its
 * listeners) forgotten, as a new process of the app starts without them (tests share one class loader: a click's
 * re-enabling post dies with the previous test's looper, the old location client listens to the previous test's
 * LocationManager, and LocationData throws once earlier tests' screens left 100 listeners).
 */
public class TestSlzdApplication extends SlzdApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        setPushCode(0);
        setOrderId(0);
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field location = com.valtetor.slzd.utils.LocationService.class.getDeclaredField("locationService");
            location.setAccessible(true);
            location.set(null, null);
            java.lang.reflect.Constructor<com.valtetor.slzd.bean.LocationData> freshData =
                    com.valtetor.slzd.bean.LocationData.class.getDeclaredConstructor();
            freshData.setAccessible(true);
            java.lang.reflect.Field data = com.valtetor.slzd.bean.LocationData.class.getDeclaredField("mLocationData");
            data.setAccessible(true);
            data.set(null, freshData.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
