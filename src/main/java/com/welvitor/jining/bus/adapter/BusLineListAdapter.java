/*
 * Lists bus line names. The base list adapter supplies rows from the given layout and data, and
 * bindView casts each item to BusLineListInfo and writes its name into the line-name text view.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obtevo.adapter.BaseListAdapter;
import com.obtevo.holder.ViewHolder;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.BusLineListInfo;

import java.util.ArrayList;

/**
 * @Description: 线路列表-适配器
 * 
 */
public class BusLineListAdapter extends BaseListAdapter {
	
	public BusLineListAdapter(Context context, int layoutResId, ArrayList<BusLineListInfo> mData) {
		super(context, layoutResId, mData);
	}
	
	@Override
	public void bindView(ViewHolder holder, Object obj) {
		TextView name = holder.getTextView(R.id.busquery_line_name);
		name.setText(((BusLineListInfo)obj).getBusLineName());
	}
}
