// Stand-in for the map provider's search SDK (not available here): one leg of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

	private final int distance;
	/** 秒 */
	final int duration;
	private final List<LatLng> wayPoints;

	public RouteStep(int distance, int duration, List<LatLng> wayPoints) {
		this.distance = distance;
		this.duration = duration;
		this.wayPoints = wayPoints;
	}

	/** 米 */
	public int getDistance() {
		return distance;
	}

	public List<LatLng> getWayPoints() {
		return wayPoints;
	}
}
