/*
 * Map fragment that marks a walk's start, end and bike rental stations with fixed icons, and hands
 * each found route back to WalkNavigation, which must host it. Icons are loaded in the constructor
 * and recycled on destroy. Start and end markers are added, and the camera moved, only once the
 * map exists. Station markers also open a pop-up with the station's name, replacing any earlier
 * one. Each onRouteFound calls advanceStep on the host, which decides whether another walking leg
 * follows.
 */
package com.welvitor.jining.bus.transfersearch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.map.BaseMapFragment;

public class TransitRouteBicycleFragment extends BaseMapFragment {

	private BitmapDescriptor bikeIcon = null;

	private BitmapDescriptor startStationIcon = null;
	
	private BitmapDescriptor endStationIcon = null;

	/**
	 * label is not used; every call returns a fresh fragment.
	 */
	public static TransitRouteBicycleFragment newInstance(CharSequence label) {
		return new TransitRouteBicycleFragment();
	}

	public TransitRouteBicycleFragment() {
		bikeIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.comprehensive_bike);
		startStationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_rail_002);
		endStationIcon  = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_rail_005);
	}

	public void addStartMarker(LatLng position) {
		OverlayOptions oOptions = new MarkerOptions().icon(startStationIcon)
				.draggable(false).visible(true).position(position);
		// With no map yet the marker is skipped entirely, not kept for later.
		if (map != null) {
			map.addOverlay(oOptions);
			animateTo(position);
		}
	}
	
	public void addEndMarker(LatLng position) {
		OverlayOptions oOptions = new MarkerOptions().icon(endStationIcon)
				.draggable(false).visible(true).position(position);
		if (map != null) {
			map.addOverlay(oOptions);
			animateTo(position);
		}
	}
	
	@Override
	public String getMode() {
		return "2";
	}

	@Override
	public void onMarkerSelected(Marker marker) {
	}

	@Override
	public void onPointSelected(LatLng point) {
	}

	/**
	 * 显示自行车租赁点
	 * @param position
	 */
	public void showBicycleStation(LatLng position, String stationName){
		OverlayOptions oOptions = new MarkerOptions().icon(bikeIcon)
				.draggable(false).visible(true).position(position);
		// Expects map to exist, since it is used here without a check.
		map.addOverlay(oOptions);
        // Only one pop-up is kept: the old one is hidden before the new one opens. With two
        // stations, the name of the later station stays shown.
        map.hideInfoWindow();
        infoWindow = null;
        // 弹出显示站点名称的气泡
        View itemPopView = LayoutInflater.from(getActivity()).inflate(R.layout.taxi_map_popup_select_site, null);
        ((TextView)itemPopView.findViewById(R.id.taxi_popup_select_site_textview)).setText(stationName);
        // The last argument is the pop-up's vertical offset from the position.
        infoWindow = new InfoWindow(itemPopView, position, -55);
        map.showInfoWindow(infoWindow);
	}
	
	@Override
	public void onObjectSelected(Object object) {
	}

	@Override
	public void resetSearchState() {
	}

	/**
	 * Casts the host to WalkNavigation, whose advanceStep starts the next leg if one is due.
	 */
	@Override
	public void onRouteFound() {
		((WalkNavigation)getActivity()).advanceStep();
	}

	@Override
	public void onSearchFailed() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void onPoiNotFound() {
	}

	@Override
	public void resetMode() {
	}

	@Override
	public void recycleMarkerIcon() {
		// Each icon is recycled once and then nulled, so a second call does nothing.
		if (bikeIcon != null) {
			bikeIcon.recycle();
			bikeIcon = null;
		}
		if(startStationIcon!=null){
			startStationIcon.recycle();
			startStationIcon = null;
		}
		if(endStationIcon!=null){
			endStationIcon.recycle();
			endStationIcon = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		stopLocating();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		recycleMarkerIcon();
	}

}
