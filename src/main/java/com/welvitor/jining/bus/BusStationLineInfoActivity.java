/*
 * Shows the bus lines serving one station, given by the stationname and distance extras of the
 * launching intent. onCreate binds the views and attaches an adapter to an empty list, then posts
 * the station name to the server. The response replaces the list contents and the adapter is told
 * to redraw. Requests carry this activity as their tag so onDestroy can cancel them.
 */
package com.welvitor.jining.bus;

import okhttp3.Call;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.NearbyBusAdapter;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyInfo;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyInfoResult;
import com.welvitor.jining.view.DialogUtils;

import java.util.ArrayList;

public class BusStationLineInfoActivity extends BaseActivity {
	private NearbyBusAdapter adapter;
	
	/**
	 * The same list object the adapter holds; it is cleared and refilled, never replaced, so the
	 * adapter sees the updates.
	 */
	private ArrayList<BusStationNearbyInfo> busLines;
	
	private ListView busListView;
	private TextView stationNameView;
	private TextView distanceView;
	
	@Override
	public void initAdapter() {
		busLines = new ArrayList<BusStationNearbyInfo>();
		
		adapter = new NearbyBusAdapter(this, R.layout.activity_comprehensivetravel_businfo_list_item,
				busLines);
		busListView.setAdapter(adapter);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initTitle() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comprehensivetravel_businfo);
		// initViews must run before initAdapter, which attaches the adapter to the busListView
		// found there.
		initViews();
		initAdapter();
		initCommon();
		
		Bundle extras = getIntent().getExtras();
		String strname;
		String strdistance;
		
		// Without extras nothing is shown or loaded and the list stays empty.
		if (extras != null) {
			strname = extras.getString("stationname");
			strdistance = extras.getString("distance");
			
			stationNameView.setText(strname);
			// The distance string is shown as given, with a meter suffix; no number parsing is
			// done.
			distanceView.setText(strdistance + "m");
			
			loadBusLines(strname);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroy() {
		// Cancels requests still pending under this activity's tag before teardown.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	@Override
	public void initViews() {
		TextView textView = (TextView) findViewById(R.id.app_left_textview);
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		textView = (TextView) findViewById(R.id.app_title_textview);
		textView.setText(getString(R.string.busquery_station_detail_title));

		busListView = (ListView) findViewById(R.id.activity_comprehensivetravel_businfo_list);
		stationNameView = (TextView) findViewById(R.id.activity_comprehensivetravel_businfo_title);
		distanceView = (TextView) findViewById(R.id.activity_comprehensivetravel_businfo_distance);
	}
	
	/**
	 * Shows the loading indicator and posts the station name. onError shows an error dialog, and
	 * onResponse replaces the list contents.
	 */
	private void loadBusLines(String stationName) {
		showLoading();
		// The URL is the configured base plus a fixed path; the body is one form field,
		// stationName.
		OkHttpUtils.post().url(AppConfig.serverUrl + "api/ComprehensiveController/queryBusLinesByStationName.json")
				.tag(this).addParams("stationName", stationName).build()
				.execute(new GenericsCallback<BusStationNearbyInfoResult>(new GsonResponseParser()) {

			@Override
			public void onError(Call call, Exception e, int id) {
				DialogUtils.showSureDialog(BusStationLineInfoActivity.this,BusStationLineInfoActivity.this.getString(R.string.message2));
				BusStationLineInfoActivity.this.hideLoading();
			}
			@Override
			public void onResponse(final BusStationNearbyInfoResult response,
						  int id) {
				BusStationLineInfoActivity.this.hideLoading();
				// A null line list from the server leaves the list empty rather than keeping old
				// results.
				busLines.clear();
				if (response.getbuslines() != null)
					busLines.addAll(response.getbuslines());
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	@Override
	public void initView(View view) {

	}

}
