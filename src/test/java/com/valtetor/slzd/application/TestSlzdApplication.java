package com.valtetor.slzd.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric creates this instead of SlzdApplication: the host's part, SoLoader in test mode before Fresco starts, and
 * the last handled push forgotten, as a new process of the app starts without it.
 */
public class TestSlzdApplication extends SlzdApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        setPushCode(0);
        setOrderId(0);
        super.onCreate();
    }
}
