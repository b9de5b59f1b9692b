// Stand-in for the map provider's demo overlay helpers (overlayutil, not available here): draws a walking route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

	private WalkingRouteLine data;

	public WalkingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(WalkingRouteLine data) {
		this.data = data;
	}

	@Override
	protected List<OverlayOptions> getOverlayOptions() {
		return routeOptions(data);
	}
}
