/*
 * Map fragment that looks up a bus line by name. searchRoute stores the city and starts a POI
 * search in it. When results arrive, the uid of the first bus-line entry is searched as a bus line
 * in that same city. An empty result shows a long toast, the other map callbacks are empty, and
 * the mode is reported as "2".
 */
package com.welvitor.jining.bus.transfersearch;

import android.widget.Toast;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.welvitor.jining.R;
import com.welvitor.jining.map.BaseMapFragment;

import java.util.List;

public class RouteMapFragment extends BaseMapFragment {

	public RouteMapFragment() {
		super();
	}

	/**
	 * Ignores the text argument; each call returns a new fragment without arguments.
	 */
	public static RouteMapFragment newInstance(CharSequence text) {

		return new RouteMapFragment();

	}

	private String city;

	@Override
	public void onMarkerSelected(Marker marker) {

	}
	
	@Override
	public void onObjectSelected(Object info) {

	}

	public void searchRoute(String city, String lineName) {
		// Stored so that isPoiListConsumed can search the line in the same city.
		this.city = city;
		searchPoiInCity(city, lineName);
	}

	@Override
	public void resetMode() {

	}

	@Override
	public String getMode() {
		return "2";
	}

	@Override
	public boolean isPoiListConsumed(List<PoiInfo> data) {

		// Only the first bus line in the results is searched
		if (data != null) {
			for (PoiInfo nd : data) {
				if (nd.type == PoiInfo.POITYPE.BUS_LINE) {
					searchBusLine(city, nd.uid);
					break;
				}
			}
		}

		// Reports the list as consumed even when it is null or holds no bus line; in that case no
		// line search starts.
		return true;
	}

	@Override
	public void onPoiNotFound() {
		Toast.makeText(getActivity(), getString(R.string.travel_prompt16), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRouteFound() {

	}

	@Override
	public void onSearchFailed() {

	}

	@Override
	public void resetSearchState() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onPointSelected(LatLng pt) {
		
	}

}
