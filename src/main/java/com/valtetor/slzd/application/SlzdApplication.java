/*
 * Runs once per process before any activity starts. It stores the application context, reads the
 * saved id and key from files, and sets up Fresco, ImageLoader, Logger and the Baidu map SDK. When
 * the IS_OPEN_APP flag is not true, it also starts the InitData service. The static getters and
 * setters then serve as process-wide state that any class can read or write. All of it lives only
 * in memory, so setId and setKey persist nothing. getVersion and getVersionCode go through the
 * stored context, so they work only after onCreate has run.
 */
package com.valtetor.slzd.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.valtetor.slzd.bean.CacheSPKey;
import com.valtetor.slzd.db.InitData;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.StringToFile;

/**
 * The app's Application: keeps the context that the utils reach statically, the logged-in driver id
 * and auth key (restored from the files Login writes), the last push seen, and the RRB photo paths.
 * RongCloud IM is not part of this build, so initRongIMListener connects nothing.
 */
public class SlzdApplication extends Application {
    private static Context context;
    private static String id;
    private static String key;
    /**
     * Both ints stay 0 until a setter is called.
     */
    private static int orderId;
    private static int pushCode;
    /**
     * Public mutable fields shared across the process; they are null until assigned.
     */
    public static String beforeImg;
    public static String afterImg;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so getContext returns a value from this point on.
        context = getApplicationContext();
        // trim removes whitespace or line breaks stored around the saved value.
        id = StringToFile.getFileString("user_id").trim();
        key = StringToFile.getFileString(CacheSPKey.AUTH_KEY).trim();
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        // A flag that was never stored reads as false, so in that case the InitData service starts
        // with its INIT_DATA action.
        if (!CacheSPUtil.getBoolean(CacheSPKey.IS_OPEN_APP, false)) {
            startService(new Intent(this, InitData.class).setAction(InitData.INIT_DATA));
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        SlzdApplication.id = id;
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String identify) {
        key = identify;
    }

    public static int getOrderId() {
        return orderId;
    }

    public static void setOrderId(int orderId) {
        SlzdApplication.orderId = orderId;
    }

    public static int getPushCode() {
        return pushCode;
    }

    public static void setPushCode(int pushCode) {
        SlzdApplication.pushCode = pushCode;
    }

    public static String getVersion() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * Looks up the app's own package. The checked NameNotFoundException is rethrown as an
     * unchecked exception, so callers need no try block.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void initRongIMListener(String ryToken) {
    }
}
