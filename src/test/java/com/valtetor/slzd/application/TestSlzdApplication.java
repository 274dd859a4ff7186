package com.valtetor.slzd.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric creates this instead of SlzdApplication: the host's part, SoLoader in test mode before Fresco starts, and
 * the last handled push, ButterKnife's click debounce, the location client and listeners, FileProvider's roots and the
 * timers of earlier tests' screens forgotten, as a new process of the app starts without them (tests share one JVM: a
 * click's re-enabling post dies with the previous test's looper, the old location client listens to the previous test's
 * LocationManager, the old roots lie in the previous test's data directory, and a loading timeout of an earlier screen
 * would toast in this test); and the device's media decoder plays the app's sounds.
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
            java.lang.reflect.Field data = com.valtetor.slzd.bean.LocationData.class.getDeclaredField("mLocationData");
            data.setAccessible(true);
            java.lang.reflect.Constructor<com.valtetor.slzd.bean.LocationData> fresh =
                    com.valtetor.slzd.bean.LocationData.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            data.set(null, fresh.newInstance());
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!thread.getClass().getName().equals("java.util.TimerThread")) continue;
                java.lang.reflect.Field queue = thread.getClass().getDeclaredField("queue");
                queue.setAccessible(true);
                Object tasks = queue.get(thread);
                java.lang.reflect.Method clear = tasks.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (tasks) {
                    clear.invoke(tasks);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        super.onCreate();
    }
}
