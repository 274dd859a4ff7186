package com.valtetor.slzd.application;

import com.facebook.soloader.SoLoader;

/** Robolectric creates this instead of SlzdApplication: the host's part, SoLoader in test mode before Fresco starts. */
public class TestSlzdApplication extends SlzdApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
