// Stand-in for the Baidu bike navigation SDK (not served by any registry): route details of a guidance (never produced here).
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
}
