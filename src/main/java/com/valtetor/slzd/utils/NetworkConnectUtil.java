/*
 * Reports whether the active network is connected, asking ConnectivityManager through the app
 * context.
 */
package com.valtetor.slzd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetworkConnectUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) UiUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
