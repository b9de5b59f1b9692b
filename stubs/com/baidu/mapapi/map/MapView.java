// Stand-in for the map provider's map SDK (not available here; nothing is rendered): a plain FrameLayout holding one BaiduMap;
// shown info windows are its children.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty, unlike the real view's lifecycle calls for rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/** 丢弃尚未回调的地图状态变化 */
	public void onDestroy() {
		map.destroy();
	}
}
