package com.valtetor.slzd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSweep {
    @Test
    @SuppressWarnings("unchecked")
    public void sweep() throws Exception {
        AppLauncher.startBackend();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                Activity a = Robolectric.buildActivity(type, new Intent().setClassName(pkg, info.name)).setup().get();
                AppLauncher.settle(300);
                System.out.println("SWEEP OK " + info.name);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement where = null;
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.valtetor")) { where = e; break; }
                System.out.println("SWEEP FAIL " + info.name + " : " + c + " @ " + where);
            }
        }
    }
}
