// Stand-in for the map provider's search SDK (not available here): receives bus line results.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {

	void onGetBusLineResult(BusLineResult result);
}
