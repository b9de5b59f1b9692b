// Stand-in for the map provider's search SDK (not available here): details of one POI (no search here returns it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The body is empty here; the SDK's PoiDetailResult carries the name, address and location.
 */
public class PoiDetailResult extends SearchResult {
}
