// Stand-in for the map provider's demo overlay helpers (overlayutil, not available here): draws a driving route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

	private DrivingRouteLine data;

	public DrivingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(DrivingRouteLine data) {
		this.data = data;
	}

	@Override
	protected List<OverlayOptions> getOverlayOptions() {
		return routeOptions(data);
	}
}
