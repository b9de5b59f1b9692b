// Stand-in for the map provider's search SDK (not available here): one point of interest (place, bus station or bus line).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	/**
	 * Only three types exist here; the SDK's POITYPE also has SUBWAY_STATION and SUBWAY_LINE.
	 */
	public enum POITYPE {
		POINT, BUS_STATION, BUS_LINE
	}

	public String name;
	public String uid;
	public String address;
	public LatLng location;
	public POITYPE type;
}
