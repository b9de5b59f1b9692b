// Stand-in for the map provider's demo overlay helpers (overlayutil, not available here): draws a transit route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

	private TransitRouteLine data;

	public TransitRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(TransitRouteLine data) {
		this.data = data;
	}

	@Override
	protected List<OverlayOptions> getOverlayOptions() {
		return routeOptions(data);
	}
}
