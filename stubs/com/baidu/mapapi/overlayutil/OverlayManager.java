// Stand-in for the map provider's demo overlay helpers (overlayutil, not available here): puts a set of markers and
// lines on a BaiduMap as overlays, takes them off again and centres the map on them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	protected final BaiduMap map;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap map) {
		this.map = map;
	}

	/** 要添加的覆盖物；没有数据时为空 */
	protected abstract List<OverlayOptions> getOverlayOptions();

	public void addToMap() {
		removeFromMap();
		for (OverlayOptions options : getOverlayOptions()) {
			overlays.add(map.addOverlay(options));
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	/** 不绘制，只把地图中心移到所有覆盖物范围的中心 */
	public void zoomToSpan() {
		// The SDK's overlay helper also changes the zoom so the whole span fits; this stub keeps
		// the current zoom.
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (Overlay overlay : overlays) {
			List<LatLng> points = new ArrayList<LatLng>();
			if (overlay instanceof Marker) {
				points.add(((Marker) overlay).getPosition());
			} else if (overlay instanceof Polyline) {
				points.addAll(((Polyline) overlay).getPoints());
			}
			for (LatLng p : points) {
				minLat = Math.min(minLat, p.latitude);
				maxLat = Math.max(maxLat, p.latitude);
				minLng = Math.min(minLng, p.longitude);
				maxLng = Math.max(maxLng, p.longitude);
			}
		}
		if (minLat <= maxLat) {
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		}
	}

	/** 点中本组的标记时消费该点击 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlays.contains(marker);
	}

	/** 路线：起点、终点标记，每一步一条线 */
	static List<OverlayOptions> routeOptions(RouteLine<? extends RouteStep> line) {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (line != null) {
			options.add(new MarkerOptions().position(line.getStarting().getLocation()));
			options.add(new MarkerOptions().position(line.getTerminal().getLocation()));
			// The SDK's route overlays also mark each step's node with icons; here only plain
			// start and end markers and step lines are made.
			for (RouteStep step : line.getAllStep()) {
				if (step.getWayPoints() != null && step.getWayPoints().size() > 1) {
					options.add(new PolylineOptions().points(step.getWayPoints()));
				}
			}
		}
		return options;
	}
}
