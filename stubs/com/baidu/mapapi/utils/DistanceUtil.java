// Stand-in for the map provider's SDK (not available here): distance between two points.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import standin.BusData;

public class DistanceUtil {

	/** 大圆距离，单位米 */
	public static double getDistance(LatLng p1, LatLng p2) {
		return BusData.distance(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
	}
}
