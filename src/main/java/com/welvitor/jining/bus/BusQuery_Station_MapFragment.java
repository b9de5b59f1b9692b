/*
 * Draws bus stations and the user's position on a map, and turns a tapped station marker into a
 * popup that opens that station's line list. onObjectSelected adds a station marker and stores its
 * info in markers under the point's string form. onMarkerSelected looks the info up by the tapped
 * marker's position and remembers that key in selectedKey for the popup's click handler. Picked
 * points are forwarded to the LatLngCallback set through setListener.
 */
package com.welvitor.jining.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.map.BaseMapFragment;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图页面
 *
 */
public class BusQuery_Station_MapFragment extends BaseMapFragment {

	/**  储存所有的标记点和标记点对应的车站信息 */
	private Map<String, Object> markers = new HashMap<String, Object>();
	/**  我的位置标记点 */
	private BitmapDescriptor locationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.me_location);
	/**
	 * Icon for every station marker; it is recycled and nulled in onDestroy.
	 */
	private BitmapDescriptor stationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.bus_station_icon);

	public static BusQuery_Station_MapFragment newInstance(
			CharSequence msgContext) {
		return new BusQuery_Station_MapFragment();
	}

	private LatLngCallback listener;
	private String selectedKey;

	/**
	 * May be left unset; onPointSelected then ignores picked points.
	 */
	public void setListener(LatLngCallback ll) {
		listener = ll;
	}

	/**  当前位置的标记点，标出新的位置前先移除 */
	private Marker locationMarker;

	// 用我的位置图标标出当前点
	public void onPointPicked(LatLng pt) {
		// Removing the old marker first keeps a single position marker on the map.
		if (locationMarker != null) {
			locationMarker.remove();
		}
		locationMarker = (Marker) map.addOverlay(new MarkerOptions().icon(locationIcon)
				.draggable(false).visible(true).position(pt));
	}

	@Override
	public void onObjectSelected(Object obj) {
		BusStationNearbyLBSInfo info = (BusStationNearbyLBSInfo) obj;
		// The location list holds longitude at index 0 and latitude at index 1, so they are
		// swapped into LatLng's latitude-first order.
		LatLng pt = new LatLng(
				Double.parseDouble(info.getLocation().get(1)),
				Double.parseDouble(info.getLocation().get(0)));
		// Stations at the same position share a key, so the later one replaces the earlier in the
		// map.
		markers.put(pt.toString(), obj);

		OverlayOptions oOptions = new MarkerOptions().icon(stationIcon)
				.draggable(false).visible(true).position(pt);

		map.addOverlay(oOptions);
	}

	@Override
	public void onMarkerSelected(Marker marker) {

		View itemPopView = LayoutInflater.from(getActivity()).inflate(
				R.layout.bus_station_popup, null);
		itemPopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				map.hideInfoWindow();
				// Reads selectedKey at click time, so it uses the station of the most recently
				// shown popup.
				BusStationNearbyLBSInfo obj = (BusStationNearbyLBSInfo) markers.get(selectedKey);
				Intent it = new Intent(getActivity(), BusStationLineInfoActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("stationname", obj.getTitle());
				bundle.putString("distance", obj.getDistance());
				it.putExtras(bundle);
				getActivity().startActivity(it);
			}
		});

		// The lookup needs the marker's position string to equal the key stored in
		// onObjectSelected. Markers without an entry, such as the location marker, show no popup
		// but still recenter the map.
		BusStationNearbyLBSInfo obj = (BusStationNearbyLBSInfo) markers
				.get(marker.getPosition().toString());
		if (obj != null) {
			((TextView) itemPopView.findViewById(R.id.bus_station_popup_title))
					.setText(obj.getTitle());
			((TextView) itemPopView
					.findViewById(R.id.bus_station_popup_description))
					.setText(obj.getDescription());

			// The third argument is the popup's vertical offset, in pixels, from the marker point.
			infoWindow = new InfoWindow(itemPopView, marker.getPosition(), -47);

			selectedKey = marker.getPosition().toString();
			map.showInfoWindow(infoWindow);
		}

		map.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
	}

	// 得到当前位置, 调用设定位置的回调函数
	@Override
	public void onPointSelected(LatLng pt) {
		if (listener != null) {
			listener.onPointReceived(pt);
		}
	}

	@Override
	public void onRouteFound() {
	}

	@Override
	public void onPoiNotFound() {

	}

	@Override
	public void showLoading() {
	}

	@Override
	public void resetSearchState() {

	}

	@Override
	public String getMode() {
		return "1";
	}

	@Override
	public void resetMode() {

	}

	@Override
	public void onSearchFailed() {
	}

	public void clearAll() {
		// Clears overlays and the lookup map together, so no stale key can resolve to a removed
		// marker.
		map.clear();
		markers.clear();
	}

	@Override
	public void onDestroy() {
		// Icons are freed before super.onDestroy; the null checks keep a second call from
		// recycling them twice.
		if (this.locationIcon != null) {
			locationIcon.recycle();
			locationIcon = null;
		}

		if (this.stationIcon != null) {
			stationIcon.recycle();
			stationIcon = null;
		}

		markers.clear();
		super.onDestroy();
	}
}
