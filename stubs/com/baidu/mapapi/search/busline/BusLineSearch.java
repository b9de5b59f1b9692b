// Stand-in for the map provider's search SDK (not available here): looks a line up by uid (the line id, with "/2"
// after it for the down direction) in the shared data set (standin.BusData); the result reaches the listener on the
// main thread.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import standin.BusData;

public class BusLineSearch {

	private OnGetBusLineSearchResultListener listener;
	private boolean destroyed;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	/** uid 为线路 id 时返回上行（flag 1）的站点，上行为空时返回下行；以 "/2" 结尾时返回下行；数据只有一个城市，city 不参与匹配 */
	public boolean searchBusLine(BusLineSearchOption option) {
		if (destroyed) {
			return false;
		}
		final BusLineResult result = new BusLineResult();
		BusData data = BusData.get();
		boolean down = option.uid != null && option.uid.endsWith("/2");
		BusData.Line line = option.uid == null ? null : data.line(down ? option.uid.substring(0, option.uid.length() - 2) : option.uid);
		if (line != null) {
			List<String> stops = down || line.stops(1).isEmpty() ? line.stops(2) : line.stops(1);
			for (String name : stops) {
				BusData.Station s = data.station(name);
				result.stations.add(new BusLineResult.BusStation(name, new LatLng(s.lat, s.lng)));
			}
		}
		if (result.stations.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetBusLineResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
