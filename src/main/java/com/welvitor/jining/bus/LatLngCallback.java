/*
 * Callback interface with one method that receives a Baidu map LatLng point.
 */
package com.welvitor.jining.bus;

import com.baidu.mapapi.model.LatLng;

public interface LatLngCallback {
	void onPointReceived(LatLng point);
}
