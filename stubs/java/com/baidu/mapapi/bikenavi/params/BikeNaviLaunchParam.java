// Stand-in for the Baidu bike navigation SDK (not served by any registry): the two ends of a bike route.
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo node) {
        return this;
    }

    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo node) {
        return this;
    }
}
