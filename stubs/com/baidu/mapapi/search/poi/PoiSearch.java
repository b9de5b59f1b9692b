// Stand-in for the map provider's search SDK (not available here): keyword search over the stations, lines and
// places of the shared data set (standin.BusData); the result reaches the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.BusData;

public class PoiSearch {

	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** 数据只有一个城市，city 不参与匹配；每页 10 条 */
	public boolean searchInCity(PoiCitySearchOption option) {
		return search(option.keyword, null, 0, 10);
	}

	/** 只返回 radius 米以内的结果，按距离排序 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option.location == null) {
			return search(null, null, 0, 0);
		}
		return search(option.keyword, option.location, option.radius, option.pageCapacity);
	}

	public void destroy() {
		destroyed = true;
	}

	private boolean search(final String keyword, final LatLng center, int radius, int capacity) {
		if (destroyed) {
			return false;
		}
		final PoiResult result = new PoiResult();
		if (keyword != null && keyword.trim().length() > 0) {
			BusData data = BusData.get();
			List<PoiInfo> found = new ArrayList<PoiInfo>();
			for (BusData.Station s : data.stations) {
				// Matching is a case-sensitive substring test over the bundled stations, lines and
				// places, not a search of the real service's POI data.
				if (s.name.contains(keyword)) {
					StringBuilder lines = new StringBuilder();
					for (BusData.Line l : data.lines) {
						if (l.stops(1).contains(s.name) || l.stops(2).contains(s.name)) {
							lines.append(lines.length() == 0 ? "" : ";").append(l.name);
						}
					}
					found.add(poi(s.name, s.id, lines.toString(), new LatLng(s.lat, s.lng), PoiInfo.POITYPE.BUS_STATION));
				}
			}
			for (BusData.Line l : data.lines) {
				if (l.name.contains(keyword)) {
					found.add(poi(l.name, l.id, null, null, PoiInfo.POITYPE.BUS_LINE));
				}
			}
			for (BusData.Place p : data.places) {
				if (p.name.contains(keyword)) {
					found.add(poi(p.name, null, p.address, new LatLng(p.lat, p.lng), PoiInfo.POITYPE.POINT));
				}
			}
			if (center != null) {
				for (int i = found.size() - 1; i >= 0; i--) {
					if (found.get(i).location == null || distance(center, found.get(i).location) > radius) {
						found.remove(i);
					}
				}
			}
			// 名称完全相同的排在前面；周边检索再按距离排序
			Collections.sort(found, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo a, PoiInfo b) {
					// Putting exact name matches first is this stub's own ranking.
					int exact = Boolean.compare(!a.name.equals(keyword), !b.name.equals(keyword));
					if (exact != 0 || center == null) {
						return exact;
					}
					return Double.compare(distance(center, a.location), distance(center, b.location));
				}
			});
			// Only the first page is returned; there is no page number as in the SDK.
			result.pois.addAll(found.subList(0, Math.min(capacity, found.size())));
		}
		if (result.pois.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	private static PoiInfo poi(String name, String uid, String address, LatLng location, PoiInfo.POITYPE type) {
		PoiInfo poi = new PoiInfo();
		poi.name = name;
		poi.uid = uid;
		poi.address = address;
		poi.location = location;
		poi.type = type;
		return poi;
	}

	private static double distance(LatLng a, LatLng b) {
		return BusData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
	}
}
