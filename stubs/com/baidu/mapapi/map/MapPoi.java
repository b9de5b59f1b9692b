// Stand-in for the map provider's map SDK (not available here; nothing is rendered): a point of interest on the base map.
package com.baidu.mapapi.map;

/**
 * Empty here; the real one carries a name and position.
 */
public class MapPoi {
}
