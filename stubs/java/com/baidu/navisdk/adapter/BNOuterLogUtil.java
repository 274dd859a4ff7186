// Stand-in for the Baidu car navigation SDK (not served by any registry): the SDK's log switch.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    public static void setLogSwitcher(boolean on) {
    }
}
