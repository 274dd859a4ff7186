// Stand-in for the Baidu car navigation SDK (not served by any registry): guidance is a plain View.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity) {
        return new View(activity);
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
