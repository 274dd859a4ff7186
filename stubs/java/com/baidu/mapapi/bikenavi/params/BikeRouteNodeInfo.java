// Stand-in for the Baidu bike navigation SDK (not served by any registry): one end of a bike route.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeRouteNodeInfo {
    public void setLocation(LatLng location) {
    }
}
