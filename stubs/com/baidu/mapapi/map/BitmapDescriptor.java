// Stand-in for the map provider's map SDK (not available here; nothing is rendered): a marker image, kept as its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/** 没有加载位图，无需释放 */
	public void recycle() {
	}
}
