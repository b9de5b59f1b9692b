// Stand-in for the map provider's map SDK (not available here; nothing is rendered): describes a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

	private List<LatLng> points = new ArrayList<LatLng>();

	/**
	 * Fewer than two points are accepted here; the SDK throws IllegalArgumentException for them.
	 */
	public PolylineOptions points(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	@Override
	Overlay create() {
		return new Polyline(points);
	}
}
