// Stand-in for the Baidu bike navigation SDK (not served by any registry): engine init and route planning succeed on the main looper; guidance is a plain View.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;

/**
 * In this stub, initNaviEngine and routePlanWithRouteNode only post success callbacks to the main
 * looper, so the fail callbacks are never called; startBikeNavi returns true, the listeners and
 * players are dropped, and guidance is a blank View.
 */
public class BikeNavigateHelper {
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    public static BikeNavigateHelper getInstance() {
        return INSTANCE;
    }

    public void initNaviEngine(Activity activity, final IBEngineInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.engineInitSuccess();
            }
        });
    }

    public void unInitNaviEngine() {
    }

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, final IBRoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRoutePlanStart();
                listener.onRoutePlanSuccess();
            }
        });
    }

    public View onCreate(Activity activity) {
        return new View(activity);
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
    }

    public void setTTsPlayer(IBTTSPlayer player) {
    }

    public boolean startBikeNavi(Activity activity) {
        return true;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
    }

    public void resume() {
    }

    public void quit() {
    }
}
