package com.valtetor.slzd.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the context that the utils reach statically.
 */
public class SlzdApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
