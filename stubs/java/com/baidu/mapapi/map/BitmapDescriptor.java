// Stand-in for the Baidu map SDK (not served by any registry): a marker image (nothing is drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
