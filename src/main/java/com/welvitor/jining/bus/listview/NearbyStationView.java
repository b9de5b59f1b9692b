/*
 * Shows nearby bus stations in a list. createView inflates the station list layout, bindData
 * attaches a new adapter over the given data together with a click listener, and updateData
 * replaces that adapter's items. Unlike BusLineView, createView inflates a fresh layout on every
 * call and replaces both rootView and listView.
 */
package com.welvitor.jining.bus.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.obtevo.MyListView;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.NearbyStationAdapter;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.ArrayList;

public class NearbyStationView {

	public NearbyStationView(Context context) {
		super();
		this.context = context;

	}

	private MyListView listView;
	private NearbyStationAdapter adapter;

	private Context context;

	private View rootView;

	private ArrayList<BusStationNearbyLBSInfo> stations;

	public View createView() {

		// A second call discards the earlier view, so views returned before it are no longer the
		// ones setVisible and bindData act on.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_station_list, null);
		listView = (MyListView) rootView.findViewById(R.id.lv_station_info);

		return rootView;

	}

	public void bindData(ArrayList<BusStationNearbyLBSInfo> mData, AdapterView.OnItemClickListener itemClickListener) {

		if (listView != null) {
			stations = mData;
			adapter = new NearbyStationAdapter(context, R.layout.busquery_nearby_station_list_item, mData);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(itemClickListener);

		}

	}

	/**
	 * Throws if createView has not run, since rootView is still null.
	 */
	public void setVisible(boolean visible) {

		if (visible) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hands the list to the adapter built in bindData, so bindData must run first or adapter is null.
	 */
	public void updateData(ArrayList<BusStationNearbyLBSInfo> mData) {
		stations = mData;
		adapter.setItems(mData);
	}

}
