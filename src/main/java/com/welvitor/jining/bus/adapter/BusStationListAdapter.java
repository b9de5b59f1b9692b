/*
 * Lists station names. The base list adapter supplies rows from the given layout and data, and
 * bindView casts each item to BusStationListInfo and writes its name into the station-name text
 * view.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.BusStationListInfo;

import java.util.ArrayList;

/**
 * @Description: 站点列表-适配器
 *
 */
public class BusStationListAdapter extends BaseListAdapter {
	
	public BusStationListAdapter(Context context, int layoutResId, ArrayList<BusStationListInfo> mData) {
		super(context, layoutResId, mData);
	}
	
	@Override
	public void bindView(ViewHolder holder, Object obj) {
		TextView name = holder.getTextView(R.id.busquery_station_name);
		name.setText(((BusStationListInfo)obj).getStationName());
	}
}
