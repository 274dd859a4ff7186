// Stand-in for the Baidu search SDK (not served by any registry): one place of a search result.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
