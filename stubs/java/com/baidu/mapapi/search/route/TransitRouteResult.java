// Stand-in for the Baidu search SDK (not served by any registry): a route result kind the app ignores (never produced here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
