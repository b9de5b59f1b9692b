/*
 * Fills a list of bus lines at a station, one freshly inflated row per BusLineInfo, with the line
 * and station names and up to two direction panels. Each panel is bound only when its direction
 * info is non-null. A bound panel gets arrival text built from the remaining station count and
 * minutes, the direction's start and end names, and a click that opens BusQuery_LiveBus for that
 * line and direction. The adapter keeps only the caller's list and context. getView ignores
 * convertView and builds every row and holder anew, so nothing carries over between calls.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtevo.MarqueeText;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.BusQuery_LiveBus;
import com.welvitor.jining.util.http.resultobj.BusLineInfo;
import com.welvitor.jining.util.http.resultobj.BusStationDetailInfo;

import java.util.ArrayList;

/**
 * @Description: 线路详细-适配器
 * 
 */
public class BusLineDetailAdapter extends BaseAdapter {

	/**
	 * The inflater is taken from the constructor's context; the same context later starts
	 * BusQuery_LiveBus and reads the no-data string.
	 */
	private LayoutInflater inflater; 
	private ArrayList<BusLineInfo> lines;
	private Context context;
	
	/**
	 * The list is stored by reference, not copied, so getCount and getView see whatever the
	 * caller's list holds when they run.
	 */
	public BusLineDetailAdapter(Context context,ArrayList<BusLineInfo> mData){		
		 this.inflater = LayoutInflater.from(context);		 
		 this.lines = mData;
		 this.context = context;
	}
	
	@Override
	public int getCount() {		
		return lines.size();
	}

	@Override
	public Object getItem(int arg0) {	
		return null;
	}

	@Override
	public long getItemId(int arg0) {	
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is filled and used only within this call and is never set as the view's tag.
		final LineDetailViewHolder holder = new LineDetailViewHolder();
		View view = inflater.inflate(R.layout.busquery_line_detail_list_item, null);		
		
		holder.lineNameText = (TextView)view.findViewById(R.id.busquery_line_detail_name);
		holder.stationNameText = (TextView)view.findViewById(R.id.busquery_line_detail_station_name);
		
		holder.rightArrivalLayout = (LinearLayout)view.findViewById(R.id.busquery_line_detail_arrive_right_ll);
		holder.rightArrivalTime = (TextView)view.findViewById(R.id.busquery_line_detail_arrive_right_time);	
		holder.rightStationName = (MarqueeText) view.findViewById(R.id.busquery_line_right_tv_stationname);
		
		holder.leftArrivalLayout = (LinearLayout)view.findViewById(R.id.busquery_line_detail_arrive_left_ll);
		holder.leftArrivalTime = (TextView)view.findViewById(R.id.busquery_line_detail_arrive_left_time);
		holder.leftStationName = (MarqueeText) view.findViewById(R.id.busquery_line_left_tv_stationname);
		
		final BusLineInfo line = lines.get(position);
		holder.lineNameText.setText(line.getLineName());
		holder.stationNameText.setText(line.getStationName());
		BusStationDetailInfo directionInfo = null;
		
		if(line.getRightInfo() !=null){
			directionInfo = line.getRightInfo();					
			
			holder.rightArrivalLayout.setVisibility(View.VISIBLE);
			// A value of -1 in either field means that value is absent; the panel falls back to
			// the no-data string only when both are -1.
			if(directionInfo.getDurTime() != -1 || directionInfo.getStation() != -1) {
				if(directionInfo.getStation() != -1) {				
					holder.rightArrivalTime.setText("剩余"+directionInfo.getStation()+"站");
				}
				// Minutes are appended to whatever the field already holds. With station 3 and
				// durTime 5 the text becomes "剩余3站,约5分钟后到站". With station -1 the field keeps the
				// inflated layout's text, and the minutes form stands alone only if that text is
				// empty or "null".
				if(directionInfo.getDurTime() != -1){
					String str = holder.rightArrivalTime.getText().toString();					
					if(str == null || str.equals("null") || str.equals("")){
						holder.rightArrivalTime.setText("约"+directionInfo.getDurTime()+"分钟后到站");						
					} else {
						holder.rightArrivalTime.setText(str+",约"+directionInfo.getDurTime()+"分钟后到站");					
					}				
				}				
			} else {				
				holder.rightArrivalTime.setText(context.getString(R.string.no_bus_data));
			}
			holder.rightStationName.setText(directionInfo.getStartName()+"—"+directionInfo.getEndName());
			// The final copy lets the click listener capture this direction's info. directionInfo is
			// reassigned for the left side below.
			final BusStationDetailInfo info = directionInfo;
			holder.rightArrivalLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The extras line_name, line_id and flagsx tell the live-bus screen which line
					// and direction to open.
					Intent intent = new Intent(context,BusQuery_LiveBus.class);						
					Bundle bundle = new Bundle();
					bundle.putString("line_name", line.getLineName());
					bundle.putString("line_id", line.getlineId());
					// parseInt runs only when the panel is tapped, so a flagsx that is not a
					// decimal integer throws NumberFormatException at that point, not while
					// binding.
					bundle.putInt("flagsx", Integer.parseInt(info.getFlagsx()));					
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});			
		}	
		
		// These are the same steps as the right panel, applied to the left direction;
		// directionInfo now holds the left info, so the final copy below is what the left click
		// handler uses.
		if(line.getLeftInfo() != null){		
			directionInfo = line.getLeftInfo();
			
			holder.leftArrivalLayout.setVisibility(View.VISIBLE);	
			if(directionInfo.getDurTime() != -1 || directionInfo.getStation() != -1){
				if(directionInfo.getStation() != -1) {				
					holder.leftArrivalTime.setText("剩余"+directionInfo.getStation()+"站");
				}
				if(directionInfo.getDurTime() != -1){
					String str = holder.leftArrivalTime.getText().toString();					
					if(str == null || str.equals("null") || str.equals("")){
						holder.leftArrivalTime.setText("约"+directionInfo.getDurTime()+"分钟后到站");												
					} else {
						holder.leftArrivalTime.setText(str+",约"+directionInfo.getDurTime()+"分钟后到站");									
					}				
				}				
			} else {
				holder.leftArrivalTime.setText(context.getString(R.string.no_bus_data));
			}				
			holder.leftStationName.setText(directionInfo.getStartName()+"—"+directionInfo.getEndName());
			final BusStationDetailInfo info = directionInfo;
			holder.leftArrivalLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,BusQuery_LiveBus.class);						
					Bundle bundle = new Bundle();
					bundle.putString("line_name", line.getLineName());
					bundle.putString("line_id", line.getlineId());
					bundle.putInt("flagsx", Integer.parseInt(info.getFlagsx()));					
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});				
		}
		
		return view;
	}

	/**
	 * Plain field bag for one row's views, filled once in getView and dropped when it returns.
	 */
	public final class LineDetailViewHolder {		
		public TextView lineNameText;
		public TextView stationNameText;
		
		public LinearLayout rightArrivalLayout;
		public TextView rightArrivalTime;
		public MarqueeText rightStationName;
		
		public LinearLayout leftArrivalLayout;
		public TextView leftArrivalTime;
		public MarqueeText leftStationName;
	}
}
