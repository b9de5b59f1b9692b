/*
 * Settings screen with three tappable rows, each opening its own BusNotifySettingDialog that is
 * given the value TextView inside that row. onCreate sets the layout, finds the views, attaches
 * the click listeners and only then calls the superclass. initWidgets must run before
 * initListener, because the listeners use the rows and dialogs it assigns.
 */
package com.welvitor.jining.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.util.ViewInitializer;

public class BusQueryNotifySetting extends BaseActivity implements ViewInitializer{

	private RelativeLayout freshTimeRow;
	private RelativeLayout notifyMethodRow;
	private RelativeLayout stationCountRow;
	private TextView leftButton;
	private BusNotifySettingDialog  freshTimeSetting;
	private BusNotifySettingDialog  notifyMethodSetting;
	private BusNotifySettingDialog  stationCountSetting;
	 
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.busquery_setting_notify);
		initWidgets();
		initListener();
		super.onCreate(savedInstanceState);
	}
	protected void onResume() {
		super.onResume();
	}
	protected void onPause() {
		super.onPause();
	}
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void initLayout() {
		
	}
	@Override
	public void initWidgets() {
		// The header ids come from busquery_setting_notify, which must include the shared header
		// views or these lookups return null.
		leftButton=(TextView)findViewById(R.id.app_left_textview);
    	TextView titletTextView=(TextView)findViewById(R.id.app_title_textview);
		titletTextView.setText(getString(R.string.real_time_bus_setting_tilte));
		freshTimeRow=(RelativeLayout)findViewById(R.id.busquery_setting_fresh_time_rl);
		notifyMethodRow = (RelativeLayout)findViewById(R.id.busquery_setting_notify_mothod_rl);
		 stationCountRow = (RelativeLayout)findViewById(R.id.busquery_setting_station_count_rl);

		 // Each dialog is built once per activity and reused on every tap; the last argument is 0
		 // for the fresh-time row, 1 for the notify-method row and 2 for the station-count row.
		 freshTimeSetting=new BusNotifySettingDialog(this, (TextView)freshTimeRow.findViewById(R.id.busquery_setting_fresh_time_text),0);
		 notifyMethodSetting=new BusNotifySettingDialog(this, (TextView)notifyMethodRow.findViewById(R.id.busquery_setting_notify_mothod_text),1);
		 stationCountSetting=new BusNotifySettingDialog(this, (TextView)stationCountRow.findViewById(R.id.busquery_setting_station_count_text),2);
		
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void initListener() {
		// The left header text closes the screen.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each row only shows its prebuilt dialog; nothing here reads or stores a value.
		freshTimeRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				freshTimeSetting.show();
			}
		});

		notifyMethodRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyMethodSetting.show();
			}
		});
		
		
		stationCountRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stationCountSetting.show();
			}
		});
	}
	@Override
	public void initExtra() {
		
	}
	@Override
	public void initView(View v) {
		
	}

}
