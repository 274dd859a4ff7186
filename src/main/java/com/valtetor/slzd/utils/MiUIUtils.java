/*
 * Detects MIUI by loading the system build.prop into a Properties object and checking for any of
 * three MIUI keys. One eagerly created instance is shared through getMIUIUtils. Each isMIUI call
 * reloads the file into the same Properties.
 */
package com.valtetor.slzd.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class MiUIUtils {
    private static MiUIUtils mMiUIUtils = new MiUIUtils() ;

    private static final String KEY_MIUI_VERSION_CODE="ro.miui.ui.version.code";

    private static final String KEY_MIUI_VERSION_NAME="ro.miui.ui.version.name";

    private static final String KEY_MIUI_INTERNAL_STORAGE="ro.miui.internal.storage";

    private final Properties mProperties;

    private MiUIUtils(){
        mProperties = new Properties();
    }

    public boolean isMIUI(){
        try {
            // try-with-resources closes the stream even if load throws.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(),"build.prop"))) {
                mProperties.load(in);
            }

            return mProperties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || mProperties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || mProperties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (IOException e) {
            // An unreadable or missing build.prop counts as not MIUI.
            e.printStackTrace();
            return false ;
        }
    }

    /**
     * 返回MIUIUtils类的对象
     * @return
     */
    public static MiUIUtils getMIUIUtils(){
        return mMiUIUtils ;
    }


}
