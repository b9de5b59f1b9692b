/*
 * Renders the stations of one live bus line as numbered rows and holds the list's UI state.
 * getView compares each station's state string with the localized on-the-way and arrived texts to
 * choose the icon, note and ad visibility. It then applies the selected-row look, the collect
 * button, the next-bus texts, the help text and the reminder marker. selectedPosition and
 * expandedPosition are stored in the adapter and change only through their setters and the help
 * text's click. Tapping a row's number frame sets or clears the alighting reminder held by the
 * shared BusLocationMonitor.
 */
package com.welvitor.jining.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.R;
import com.welvitor.jining.YCTApplication;
import com.welvitor.jining.bus.BusLocationMonitor;
import com.welvitor.jining.bus.BusNotifyConfig;
import com.welvitor.jining.util.http.resultobj.RealTimeBusStationsInfo;

import java.util.ArrayList;

/**
 * @Description: 实时公交 listview adapter
 * 
 */
public class LiveBusAdapter extends BaseAdapter implements View.OnClickListener {
	
	private LayoutInflater inflater;
	private ArrayList<RealTimeBusStationsInfo> stations;
	private Context context;
	/**
	 * A value of -1 means no row is selected; getView compares this with each position to choose
	 * the selected or normal look.
	 */
	private int selectedPosition = -1;// 选中的位置
	/**
	 * A value of -1 means no row shows the help text; setExpandedPosition stores a position only
	 * while the saved help flag is true.
	 */
	private int expandedPosition = -1;
	/**
	 * This listener is given to every row's collect view in getView; it is set through
	 * setClickListener, which redraws so that existing rows pick it up.
	 */
	private View.OnClickListener clickListener;
	private boolean selectionFlag = false;
	private String lineName;
	/**
	 * Preferences singleton; only its collection help flag is read and written here.
	 */
	private AppPrefs busQueryState;
	
    private BusLocationMonitor reminderManager = BusLocationMonitor.getInstance();
	
	public LiveBusAdapter(Context context,ArrayList<RealTimeBusStationsInfo> mData){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stations = mData;
		this.busQueryState=AppPrefs.getInstance();
	}
	
	/**
	 * Replaces the list by reference and redraws; selectedPosition and expandedPosition are left
	 * unchanged and now refer to positions in the new list.
	 */
	public void setData(ArrayList<RealTimeBusStationsInfo> mData){
		this.stations = mData;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {		
		return stations.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
	    LiveBusViewHolder holder = new LiveBusViewHolder();	    
		// A new row and holder are built on every call because convertView is not reused; the
		// holder is set as the tag so updateArrivalTimes can reach its text views later.
		View view = inflater.inflate(R.layout.busquery_livebus_list_item, null);		
		
		holder.contentLayout = (LinearLayout)view.findViewById(R.id.busquery_live_contentll);
		holder.arrowLayout = (LinearLayout)view.findViewById(R.id.busquery_live_ll1);
		holder.numberFrame = (FrameLayout)view.findViewById(R.id.busquery_live_numberfl);

		holder.numberText = (TextView)view.findViewById(R.id.busquery_live_number);
		holder.contentText = (TextView)view.findViewById(R.id.busquery_live_content);
		
		holder.duringLayout = (LinearLayout)view.findViewById(R.id.busquery_live_during);		
		holder.nextDuringText = (TextView)view.findViewById(R.id.busquery_live_during_next);
		holder.nnextDuringText = (TextView)view.findViewById(R.id.busquery_live_during_nnext);

		holder.noteInText = (TextView)view.findViewById(R.id.busquery_live_note_in);
		holder.noteText = (TextView)view.findViewById(R.id.busquery_live_note);
		holder.imageIn = (ImageView)view.findViewById(R.id.busquery_live_image_in);

		holder.introduceText = (TextView) view.findViewById(R.id.busquery_live_introduce);
		
		holder.normalFrame = (FrameLayout)view.findViewById(R.id.busquery_live_fl1);
		holder.selectedFrame = (FrameLayout)view.findViewById(R.id.busquery_live_fl2);
		
		holder.adLayout = (LinearLayout)view.findViewById(R.id.busquery_live_ad);
		holder.adText = (TextView)view.findViewById(R.id.busquery_live_ad_text);
				
		view.setTag(holder);
		
		RealTimeBusStationsInfo info = stations.get(position);
			
		// Rows are numbered from 1, so position 0 shows "1".
		holder.numberText.setText(""+(position+1));
		holder.contentText.setText(info.getStationName());		
		
		// The ad text stays empty when the station has no ad object, and the arrived branch treats
		// an empty text as no ad.
		String ad = "";
		if(info.getADV() != null) {
			ad = info.getADV().getADVER_TEXT();
		}
		holder.adText.setText(ad);
		
		String onTheWayText = context.getString(R.string.bus_on_the_way);
		String arrivedText = context.getString(R.string.bus_arrived);
		// Matching is an exact equals against the localized strings; any other state, including
		// null, falls into the default branch.
		if(onTheWayText.equals(info.getState())){//即将到站
			holder.imageIn.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			holder.noteText.setText(onTheWayText);
			
			// The count badge is filled only from 2 up: a stationCount of 3 shows "3", while a
			// count of 1 leaves the badge at the layout's default text and visibility.
			if(info.getStationCount() >= 2){
				holder.noteInText.setVisibility(View.VISIBLE);
				holder.noteInText.setText(""+info.getStationCount()+"");
			}	
			holder.imageIn.setImageResource(R.drawable.busquery_in);
			
			// The ad row is hidden in every state except arrived, where it shows when it has text.
			holder.adLayout.setVisibility(View.GONE);
		} else if(arrivedText.equals(info.getState())){ //已到站	
			holder.imageIn.setVisibility(View.VISIBLE);
			holder.noteInText.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			        					
			holder.noteText.setText(arrivedText);
			holder.imageIn.setImageResource(R.drawable.busquery_park);
			if(ad == null || ad.length() == 0){
				holder.adLayout.setVisibility(View.GONE);
			}
			if(info.getStationCount() >= 2){
				holder.noteInText.setVisibility(View.VISIBLE);
				holder.noteInText.setText(""+info.getStationCount()+"");
			}						
		} else {			
			holder.imageIn.setVisibility(View.VISIBLE);
			holder.noteInText.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			holder.imageIn.setImageResource(R.drawable.busquery_default);
			
			holder.adLayout.setVisibility(View.GONE);
		}	
		
		// Selected rows show the next-bus area and blue station text on the second frame; all
		// other rows hide that area and use white text on the first frame.
		if(selectedPosition==position){
			holder.duringLayout.setVisibility(View.VISIBLE);
			holder.arrowLayout.setBackgroundResource(R.drawable.bus_arrow_white);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.app_blue_text_color));
			holder.normalFrame.setVisibility(View.GONE);
			holder.selectedFrame.setVisibility(View.VISIBLE);
		} else {
			holder.duringLayout.setVisibility(View.GONE);
			holder.arrowLayout.setBackgroundResource(R.drawable.bus_arrow_green);
			holder.contentText.setTextColor(Color.WHITE);
			holder.normalFrame.setVisibility(View.VISIBLE);
			holder.selectedFrame.setVisibility(View.GONE);
			
			if(!arrivedText.equals(info.getState())){
				holder.adLayout.setVisibility(View.GONE);
			}
		}
		
		// 收藏按钮在展开区内，已收藏时为选中态
		View collectView = view.findViewById(R.id.busquery_live_collect);
		// The selected state comes from the station's collect flag, and the shared clickListener
		// decides what a tap does.
		collectView.setSelected(info.isCollect());
		collectView.setOnClickListener(clickListener);
		
		if(info.getNextStation() != null){
			holder.nextDuringText.setText(info.getNextStation());
		}
		if(info.getNnextStation() != null){
			holder.nnextDuringText.setText(info.getNnextStation());
		}
		
		// The expanded row shows the help text and turns the help flag off. Later setExpandedPosition
		// calls then reset expandedPosition to -1.
		if(expandedPosition != -1 && position == expandedPosition) {
			holder.introduceText.setVisibility(View.VISIBLE);
			// Tapping the help text hides it and clears expandedPosition without a redraw, so the
			// cleared value takes effect the next time rows are drawn.
			holder.introduceText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					expandedPosition = -1;
				}
			});
			
			this.busQueryState.setBusCollectionHelpFlag(false);
		} else {
			holder.introduceText.setVisibility(View.GONE);
		}
		
		// When a reminder target exists and the monitor matches this station, the number is
		// cleared and replaced by the reminder icon.
		if(reminderManager.getTargetInfo()!=null && reminderManager.isSameStation(info)){
			holder.numberText.setBackgroundResource(R.drawable.icon_down_notify);
			holder.numberText.setText("");
		}	
		
		// The position is stored as the frame's tag because this adapter is the single listener
		// for every row; onClick unboxes it.
		holder.numberFrame.setTag(Integer.valueOf(position));
		holder.numberFrame.setOnClickListener(this);	
		return view;
	}
	
	public boolean isSelected(int position){
		return position == selectedPosition;
	}
	
	public boolean isExpanded(int position){
		return position == expandedPosition;
	}
	
	/**
	 * Holds one row's views and is kept as the row's tag, so updateArrivalTimes can write to the
	 * next-bus text views without looking them up again.
	 */
	public final class LiveBusViewHolder {
	    public LinearLayout contentLayout;
	    public LinearLayout arrowLayout;
	    public FrameLayout  numberFrame;

	    public TextView numberText;
	    public TextView contentText;
	    
	    public TextView noteInText;
	    public TextView noteText;	    
	    public ImageView imageIn;
		
	    public LinearLayout duringLayout;
	    private TextView nextDuringText;
	    private TextView nnextDuringText;
	    
	    private TextView introduceText;
	    
	    private FrameLayout normalFrame;
	    private FrameLayout selectedFrame;
	    
	    private LinearLayout adLayout;
	    private TextView adText;
	}

	/**
	 * view must be a row built by getView, because its tag is cast to LiveBusViewHolder. The two
	 * strings replace the next-bus lines directly without touching the station data, so the next
	 * redraw rebinds them from the station info.
	 */
	public void updateArrivalTimes(View view, int expandedPosition, String text,String nextText) {
		LiveBusViewHolder holder = (LiveBusViewHolder)view.getTag();
		holder.nextDuringText.setText(text);
		holder.nnextDuringText.setText(nextText);
	}
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = null;
		this.clickListener = clickListener;
		
		this.notifyDataSetChanged();
	}

	/**
	 * Toggles the selection: selecting 4 and then 4 again clears it to -1, while 4 then 6 moves it
	 * to 6.
	 */
	public void setSelectedPosition(int position) {
		if(position != selectedPosition){
			selectedPosition = position;
		} else {
			selectedPosition = -1;
		}
		
		notifyDataSetChanged();
	}
	
	public void setExpandedPosition(int position) {		
		if(this.busQueryState.getBusCollectionHelpFlag()) {
			expandedPosition = position;
			notifyDataSetChanged();
		} else {
			expandedPosition = -1;
			notifyDataSetChanged();
		}		
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		RealTimeBusStationsInfo realTimeBusInfo = this.stations.get(position);
		// This is false only if the list holds null at this position; the reminder is then cleared
		// as in a failed setup.
		if(realTimeBusInfo != null) {
			if(this.reminderManager.isSameStation(realTimeBusInfo)) {
				this.reminderManager.setCurrentInfo(null);
				this.reminderManager.setTargetInfo(null);
				Toast.makeText(YCTApplication.getContext(), "取消下车提醒", Toast.LENGTH_SHORT).show();
				this.reminderManager.stopLocating();
				this.notifyDataSetChanged();
			} else {
				int preStationPos = position-BusNotifyConfig.getInstance().getStationCount();
				if(preStationPos >= 0) {
					RealTimeBusStationsInfo preRealTimeBusInfo = this.stations.get(position-BusNotifyConfig.getInstance().getStationCount());
					Toast.makeText(YCTApplication.getContext(), "设置下车提醒成功", Toast.LENGTH_SHORT).show();
					this.reminderManager.setCurrentInfo(realTimeBusInfo);
					this.reminderManager.setTargetInfo(preRealTimeBusInfo);
					this.reminderManager.stopLocating();
					this.reminderManager.startLocating();
					this.notifyDataSetChanged();
				} else {
					this.reminderManager.setCurrentInfo(null);
					this.reminderManager.setTargetInfo(null);
					Toast.makeText(YCTApplication.getContext(), "未能设置下车提醒", Toast.LENGTH_SHORT).show();
					this.reminderManager.stopLocating();
					this.notifyDataSetChanged();
				}
			}
		} else {
			this.reminderManager.setCurrentInfo(null);
			this.reminderManager.setTargetInfo(null);
			Toast.makeText(YCTApplication.getContext(), "未能设置下车提醒", Toast.LENGTH_SHORT).show();
			this.reminderManager.stopLocating();
			this.notifyDataSetChanged();
		}
	}
}
