/*
 * Lists stations using the shared station list layout with its title hidden. createView inflates a
 * fresh layout on each call, and bindData attaches a new adapter and click listener. updateData
 * hands a new list to that adapter, so bindData must come before it.
 */
package com.welvitor.jining.bus.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.obtevo.MyListView;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.BusStationListAdapter;
import com.welvitor.jining.util.http.resultobj.BusStationListInfo;

import java.util.ArrayList;

public class StationListView {

	public StationListView(Context context) {
		super();
		this.context = context;

	}

	private MyListView listView;
	private BusStationListAdapter adapter;

	private Context context;

	private View rootView;

	private ArrayList<BusStationListInfo> stations;

	public View createView() {

		rootView = LayoutInflater.from(context).inflate(R.layout.layout_station_list, null);
		listView = (MyListView) rootView.findViewById(R.id.lv_station_info);
		// The shared layout has a title that this list does not show.
		rootView.findViewById(R.id.station_list_title).setVisibility(View.GONE);
		return rootView;

	}

	public void bindData(ArrayList<BusStationListInfo> mData, AdapterView.OnItemClickListener itemClickListener) {

		if (listView != null) {
			stations = mData;
			adapter = new BusStationListAdapter(context, R.layout.busquery_station_list_item, mData);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(itemClickListener);

		}

	}

	public void setVisible(boolean visible) {
		if (visible) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * adapter is set only by bindData, which sets it only after createView has run; in any other
	 * case this throws.
	 */
	public void updateData(ArrayList<BusStationListInfo> mData) {
		stations = mData;
		adapter.setItems(mData);
	}

}
