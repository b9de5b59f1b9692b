// Stand-in for the map provider's map SDK (not available here; nothing is rendered): describes an overlay before it is added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay create();
}
