package com.valtetor.slzd.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric creates this instead of SlzdApplication: the host's part, SoLoader in test mode before Fresco starts, and
 * the last handled push and ButterKnife's click debounce forgotten, as a new process of the app starts without them
 * (tests share one class loader, and a click's re-enabling post dies with the previous test's looper).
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
