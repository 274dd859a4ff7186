// Stand-in for the Baidu walk navigation SDK (not served by any registry): the kind of a guidance turn (never produced here).
package com.baidu.mapapi.walknavi.model;

public class RouteGuideKind {
}
