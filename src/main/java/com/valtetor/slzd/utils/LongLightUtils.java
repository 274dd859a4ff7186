package com.valtetor.slzd.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the screen on while an activity shows: the first call sets FLAG_KEEP_SCREEN_ON on the
 * activity's window, the next call clears it again.
 */
public class LongLightUtils {

    public static void keepScreenLongLight(Activity activity) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
