// Stand-in for the map provider's map SDK (not available here; nothing is rendered): describes a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

	private LatLng position;

	/**
	 * Null is accepted here; the SDK throws IllegalArgumentException for a null position.
	 */
	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/** 不绘制、不可拖动：图标、可见性和拖动设置不改变结果 */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	@Override
	Overlay create() {
		return new Marker(position);
	}
}
