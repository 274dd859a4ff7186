// Stand-in for the Baidu bike navigation SDK (not served by any registry): told when guidance ends.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
