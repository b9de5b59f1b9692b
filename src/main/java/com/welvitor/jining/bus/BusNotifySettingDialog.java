/*
 * Shows a pick-one list dialog for one of three bus alert settings, chosen by type: 0 is the
 * refresh interval, 1 the notify method and 2 the station count. The constructor builds the
 * choices, each a map holding a label, an icon and the value to store. It also sets the given
 * TextView to the label of the stored position. show then marks the stored position with a check
 * icon, and a tap writes both the value and its position to BusNotifyConfig, updates the TextView
 * and closes the dialog.
 */
package com.welvitor.jining.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welvitor.jining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusNotifySettingDialog {
	
	private Activity activity;
	/**
	 * Shared with the adapter, so icon changes made in show appear without rebuilding the adapter.
	 */
	public ArrayList<Map<String, Object>> items;
	private SimpleAdapter adapter;
	private ListView listView;
	private TextView textView;
	private BusNotifyConfig config = BusNotifyConfig.getInstance();
	private String title;
	private int type;
	private View dropView;
	private AlertDialog dialog;
	
	public BusNotifySettingDialog(Activity _activity, TextView tv, int _type) {
		activity = _activity;
		textView = tv;
		type = _type;
		int imgResource = R.drawable.icon_master_0003;
		
		items = new ArrayList<Map<String, Object>>();
		
		// Any other type leaves the list empty and the label untouched.
		switch (type) {
		case 0:
			//refresh
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("msg", activity.getString(R.string.busquery_five_second));
			map1.put("img", imgResource);
			// Refresh values are in milliseconds: 5000, 10000 and 30000.
			map1.put("value", 5 * 1000);
			items.add(map1);
			
			Map<String, Object> map2 = new HashMap<String, Object>();
			map2.put("msg", activity.getString(R.string.busquery_ten_second));
			map2.put("img", imgResource);
			map2.put("value", 10 * 1000);
			items.add(map2);
			
			Map<String, Object> map3 = new HashMap<String, Object>();
			map3.put("msg", activity.getString(R.string.busquery_thirty_second));
			map3.put("img", imgResource);
			map3.put("value", 30 * 1000);
			items.add(map3);
			
			// A stored position outside 0 to 2 leaves the label as it was.
			switch (config.getRefreshTimePosition()) {
			case 0:
				tv.setText(activity.getString(R.string.busquery_five_second));
				break;
			case 1:
				tv.setText(activity.getString(R.string.busquery_ten_second));
				break;
			case 2:
				tv.setText(activity.getString(R.string.busquery_thirty_second));
				break;
			}
			break;
			
		case 1:
			//notify
			Map<String, Object> map4 = new HashMap<String, Object>();
			map4.put("msg", activity.getString(R.string.busquery_bell));
			map4.put("img", imgResource);
			// These values are written to the notification defaults by BusLocationMonitor; -1
			// means no defaults are applied.
			map4.put("value", 1);
			items.add(map4);
			
			Map<String, Object> map5 = new HashMap<String, Object>();
			map5.put("msg", activity.getString(R.string.busquery_vibration));
			map5.put("img", imgResource);
			map5.put("value", 2);
			items.add(map5);
			
			Map<String, Object> map6 = new HashMap<String, Object>();
			map6.put("msg", activity.getString(R.string.busquery_bell_v));
			map6.put("img", imgResource);
			map6.put("value", 3);
			items.add(map6);
			
			Map<String, Object> map7 = new HashMap<String, Object>();
			map7.put("msg", activity.getString(R.string.busquery_no_prompt));
			map7.put("img", imgResource);
			map7.put("value", -1);
			items.add(map7);
			
			switch (config.getNotifyMethodPosition()) {
			case 0:
				tv.setText(activity.getString(R.string.busquery_bell));
				break;
			case 1:
				tv.setText(activity.getString(R.string.busquery_vibration));
				break;
			case 2:
				tv.setText(activity.getString(R.string.busquery_bell_v));
				break;
			case 3:
				tv.setText(activity.getString(R.string.busquery_no_prompt));
				break;
			}
			break;
		case 2:
			//counts
			Map<String, Object> map8 = new HashMap<String, Object>();
			map8.put("msg", activity.getString(R.string.busquery_one));
			map8.put("img", imgResource);
			map8.put("value", 1);
			items.add(map8);
			
			Map<String, Object> map9 = new HashMap<String, Object>();
			map9.put("msg", activity.getString(R.string.busquery_two));
			map9.put("img", imgResource);
			map9.put("value", 2);
			items.add(map9);
			
			Map<String, Object> map10 = new HashMap<String, Object>();
			map10.put("msg", activity.getString(R.string.busquery_three));
			map10.put("img", imgResource);
			map10.put("value", 3);
			items.add(map10);
			
			switch (config.getStationCountPosition()) {
			case 0:
				tv.setText(activity.getString(R.string.busquery_one));
				break;
			case 1:
				tv.setText(activity.getString(R.string.busquery_two));
				break;
			case 2:
				tv.setText(activity.getString(R.string.busquery_three));
				break;
			}
			break;
		}
		
		// Only msg and img have target views; value stays in each map and is read back when an
		// item is tapped.
		adapter = new SimpleAdapter(activity, items, R.layout.drop_list_item,  new String[]{"msg", "img", "value"},new int[]{R.id.drop_list_item_text,R.id.drop_list_item_image});
	}
	
	public void show() {
		// A fresh view and dialog are built on each call, while the items and the adapter are
		// reused.
		dropView = activity.getLayoutInflater().inflate(R.layout.drop_list, null);
		listView = (ListView) dropView.findViewById(R.id.drop_list);
		
		int currentPostion = 0;
		switch (type) {
		case 0:
			//refresh
			currentPostion = config.getRefreshTimePosition();
			break;
		case 1:
			//notify
			currentPostion = config.getNotifyMethodPosition();
			break;
		case 2:
			//counts
			currentPostion = config.getStationCountPosition();
			break;
		}
		
		// mark the currently selected entry
		for (int i = 0 ; i < items.size(); ++i) {
			if (i == currentPostion) {
				Map<String, Object> obj = items.get(i);
				obj.remove("img");
				obj.put("img", R.drawable.icon_information_ture);
			} else {
				Map<String, Object> obj = items.get(i);
				obj.remove("img");
				obj.put("img", R.drawable.icon_master_0003);
			}
		}
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Returns the same map built in the constructor; value was stored as an Integer
				// and is turned back into an int through its string form. Example: tapping the
				// second refresh entry stores 10000 ms and position 1.
				Map<String, Object> obj = (Map<String, Object>) parent.getItemAtPosition(position);
				switch(type) {
				case 0: {
					//refresh
					config.setRefreshTime(Integer.parseInt(obj.get("value").toString()));
					config.setRefreshTimePosition(position);
					break;
				}
				case 1: {
					//notify
					config.setNotifyMethod(Integer.parseInt(obj.get("value").toString()));
					config.setNotifyMethodPosition(position);
					break;
				}
				case 2: {
					//counts
					config.setStationCount(Integer.parseInt(obj.get("value").toString()));
					config.setStationCountPosition(position);
					break;
				}
				}
				textView.setText(obj.get("msg").toString());
				// dialog is assigned below before it is shown, so it is set by the time any tap
				// arrives.
				dialog.dismiss();
			}
		});
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// With an unknown type no title is set.
		switch(type) {
		case 0: {
			//refresh
			builder.setTitle(activity.getString(R.string.busquery_setting_fresh_time));
			break;
		}
		case 1: {
			//notify
			builder.setTitle(activity.getString(R.string.busquery_setting_notify_mothod));
			break;
		}
		case 2: {
			//counts
			builder.setTitle(activity.getString(R.string.busquery_setting_station_count));
			break;
		}
		}
		builder.setView(dropView);
		dialog = builder.create();
		dialog.show();
	}
}
