// Stand-in for the map provider's search SDK (not available here): the stations of a bus line.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {

	public static class BusStation extends RouteNode {
		BusStation(String title, LatLng location) {
			super(title, location);
		}
	}

	final List<BusStation> stations = new ArrayList<BusStation>();

	public List<BusStation> getStations() {
		return stations;
	}
}
