/*
 * Declares one callback that is handed a selected map point.
 */
package com.welvitor.jining.map;

import com.baidu.mapapi.model.LatLng;

public interface PointCallback {
    public void onPointSelected(LatLng point);
}
