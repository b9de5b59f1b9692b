/*
 * Lists the bus lines at a nearby station, showing each line's name, its start and end stations
 * and its service times. Tapping a row opens BusQuery_LiveBus for that line. bindView stores the
 * row's BusStationNearbyInfo as a keyed tag on the root view, and the adapter handles the click
 * itself by reading that tag.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.BusQuery_LiveBus;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyInfo;

import java.util.ArrayList;

/**
 * @Description: 公交线路列表适配器，点击条目进入实时公交
 *
 */
public class NearbyBusAdapter extends BaseListAdapter implements View.OnClickListener {
	
	private Context  context;
	private BusStationNearbyInfo currentInfo;
	
	public NearbyBusAdapter(Context context, int layoutResId, ArrayList<BusStationNearbyInfo> list) {
		super(context, layoutResId, list);
		this.context = context;
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		// currentInfo is overwritten by every bind, so it holds the item bound last rather than
		// the tapped one; onClick uses it only when a row carries no tag. The tag key below is a
		// view id, as setTag(int, Object) requires.
		currentInfo = (BusStationNearbyInfo) obj;		
	    holder.getTextView(R.id.comprehensivetravel_businfo_list_item_title).setText(currentInfo.getbusLineName());
	    holder.getTextView(R.id.comprehensivetravel_businfo_list_item_starttoend).setText(currentInfo.getstartStation()+"-"+currentInfo.getendStation());
	    holder.getTextView(R.id.comprehensivetravel_businfo_list_item_startTime).setText(currentInfo.getstartTime());
	    holder.getTextView(R.id.comprehensivetravel_businfo_list_item_endTime).setText(currentInfo.getendTime());
		// 记住每一行自己的数据，点击时打开被点击的那条线路
		holder.getRootView().setTag(R.id.comprehensivetravel_businfo_list_item_title, currentInfo);
		holder.getRootView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		BusStationNearbyInfo clickedInfo = (BusStationNearbyInfo) v.getTag(R.id.comprehensivetravel_businfo_list_item_title);
		if(clickedInfo == null) {
			clickedInfo = currentInfo;
		}
		Intent intent = new Intent(context, BusQuery_LiveBus.class);
		intent.putExtra("line_name",clickedInfo.getbusLineName());
		intent.putExtra("line_id",clickedInfo.getbusLineId());
		// parseInt throws NumberFormatException if the flag string is not a decimal integer.
		intent.putExtra("flagsx",Integer.parseInt(clickedInfo.getflag()));
		context.startActivity(intent);
	}
}
