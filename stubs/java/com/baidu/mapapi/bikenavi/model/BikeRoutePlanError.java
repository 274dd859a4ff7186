// Stand-in for the Baidu bike navigation SDK (not served by any registry): why route planning failed (never produced here).
package com.baidu.mapapi.bikenavi.model;

public class BikeRoutePlanError {
}
