/*
 * Lists nearby stations. Each row shows the station's title, its distance with an "m" suffix and
 * its description text, all written in bindView onto views supplied by the base list adapter.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.ArrayList;

/**
 * @Description: 查找附近站点- 列表适配器
 *
 */
public class NearbyStationAdapter extends BaseListAdapter{

	private LayoutInflater inflater2;
	private ArrayList<BusStationNearbyLBSInfo> stations;
	
	public NearbyStationAdapter(Context context, int layoutResId, ArrayList<BusStationNearbyLBSInfo> list) {
		super(context, layoutResId, list);
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		TextView stationName = holder.getTextView(R.id.station_name);
		TextView stationDistance = holder.getTextView(R.id.station_distance);
		TextView stationNearbyLine = holder.getTextView(R.id.station_nearby_line);
		
		BusStationNearbyLBSInfo station = (BusStationNearbyLBSInfo)obj;
		stationName.setText(station.getTitle());
		// The distance is printed as given with "m" appended, so a distance of 350 shows as
		// "350m".
		stationDistance.setText(station.getDistance()+"m");		
		stationNearbyLine.setText(station.getDescription());
	}
}
