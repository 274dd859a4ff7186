// Stand-in for the Baidu search SDK (not served by any registry): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO { NO_ERROR, AMBIGUOUS_ROURE_ADDR }
}
