/*
 * Shows traffic news items, each with a bracketed type label on a coloured background, a trimmed
 * update time and HTML-rendered content. getView reuses convertView and keeps the text views it
 * finds in a holder tag. updateData replaces the list and redraws.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.TrafficInfoInfo;

import java.util.ArrayList;

/**
 * @Description: 路况资讯适配文件
 *
 */
public class TrafficInfoAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<TrafficInfoInfo> data = null;
	
	public TrafficInfoAdapter(Context context, ArrayList<TrafficInfoInfo> data) {
		this.context = context;
		this.data = data;
	}
	
	public void updateData(ArrayList<TrafficInfoInfo> data){
		this.data = data ;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, so getCount returns 0 and no rows are requested.
		return data != null ? data.size():0;
	}

	@Override
	public Object getItem(int position) {
		return data != null? data.get(position):null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrafficViewHolder holder;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.traffic_info_list_item, null);
			holder = new TrafficViewHolder();
			holder.infoText = (TextView) convertView.findViewById(R.id.traffic_info);
			holder.dateText = (TextView) convertView.findViewById(R.id.traffic_date);
			holder.typeText = (TextView) convertView.findViewById(R.id.traffic_type);
			convertView.setTag(holder);
		}else{
			holder = (TrafficViewHolder) convertView.getTag();
		}
		
		TrafficInfoInfo obj = (TrafficInfoInfo) this.getItem(position);
		holder.typeText.setText("【"+obj.getatcTypeName()+"】");
		
		// A missing colour falls back to grey; a non-null value must be a string that
		// Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
		if(obj.getfontCol() == null){
			holder.typeText.setBackgroundColor(Color.parseColor("#5e5e5e"));
		}else{
			holder.typeText.setBackgroundColor(Color.parseColor(obj.getfontCol()));
		}
		// The time is cut before its last colon, so "08:30:15" shows as "08:30"; a value with no
		// colon makes lastIndexOf return -1, and substring then throws.
		holder.dateText.setText(obj.getupdateDate().substring(0,obj.getupdateDate().lastIndexOf(":")));
		if(obj.getatcContent() != null){
			holder.infoText.setText(Html.fromHtml(obj.getatcContent()));
		}else{
			holder.infoText.setText(obj.getatcContent());
		}
		
		return convertView;
	}
	
	private class TrafficViewHolder {
		TextView infoText;
		TextView dateText;
		TextView typeText;
	}
}
