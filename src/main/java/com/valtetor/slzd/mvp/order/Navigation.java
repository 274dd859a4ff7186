/*
 * Declares five operations: directory setup, SD card path lookup, initialization, settings and
 * starting route-planned navigation.
 */
package com.valtetor.slzd.mvp.order;

public interface Navigation {


    boolean initDirs();

    String getSdcardDir();

    void initNavi();

    void initSetting();

    void routeplanToNavi();

}
