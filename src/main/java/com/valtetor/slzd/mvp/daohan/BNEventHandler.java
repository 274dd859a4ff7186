package com.valtetor.slzd.mvp.daohan;

import android.os.Bundle;

import com.valtetor.slzd.utils.LogUtil;

/**
 * Receives the common events of the car navigation engine (BaiduNaviManager.NavEventListener);
 * they are only logged.
 */
public class BNEventHandler {
    private static final BNEventHandler INSTANCE = new BNEventHandler();

    public static BNEventHandler getInstance() {
        return INSTANCE;
    }

    public void handleNaviEvent(int what, int arg1, int arg2, Bundle bundle) {
        LogUtil.Log_d("BNEventHandler", "what=" + what + " arg1=" + arg1 + " arg2=" + arg2);
    }
}
