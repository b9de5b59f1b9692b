// Stand-in for the map provider's demo overlay helpers (overlayutil, not available here): draws a bus line: a marker
// at each station and a line through them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {

	private BusLineResult data;

	public BusLineOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(BusLineResult data) {
		this.data = data;
	}

	@Override
	protected List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (data != null) {
			List<LatLng> points = new ArrayList<LatLng>();
			for (BusLineResult.BusStation station : data.getStations()) {
				options.add(new MarkerOptions().position(station.getLocation()));
				points.add(station.getLocation());
			}
			if (points.size() > 1) {
				options.add(new PolylineOptions().points(points));
			}
		}
		return options;
	}
}
