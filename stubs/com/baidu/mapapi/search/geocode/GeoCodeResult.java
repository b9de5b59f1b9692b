// Stand-in for the map provider's search SDK (not available here): the point of an address (no search here returns it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The body is empty here; the SDK's GeoCodeResult has getLocation and getAddress.
 */
public class GeoCodeResult extends SearchResult {
}
