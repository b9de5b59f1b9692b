// Stand-in for the map provider's map SDK (not available here; nothing is rendered): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {

	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
