/*
 * Shows the bus lines that pass a searched station. The station name comes from the launching
 * intent's "stationname" extra, and loadLines posts it to the bus info service. The response rows
 * are folded into BusLineInfo entries in the shared lines list, which lineAdapter displays. Each
 * entry carries up to two direction details, placed left or right by fillLineInfo according to the
 * row's flag. The request is tagged with the activity so onDestroy can cancel it.
 */
package com.welvitor.jining.bus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.BusLineDetailAdapter;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.util.ViewInitializer;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.BusLineInfo;
import com.welvitor.jining.util.http.resultobj.BusStationDetail;
import com.welvitor.jining.util.http.resultobj.BusStationDetailInfo;
import com.welvitor.jining.util.http.resultobj.BusStationDetailResult;
import com.welvitor.jining.util.view.DialogHelper;

import java.util.ArrayList;

import okhttp3.Call;

public class BusQuery_StationDetail extends BaseActivity implements ViewInitializer{

	private TextView leftButton;
	private TextView rightButton;
	private ListView lineListView;
	private BusLineDetailAdapter lineAdapter;
	private ProgressDialog loadingDialog;
	/** 公交搜索的车站名 */
	private String stationName;
	private ArrayList<BusLineInfo> lines;
	private BusLineInfo selectedLine;
	/** 显示当前车站, 和 车站经过的 路线数量*/
	private TextView stationNameView, lineCountView;

	// 空的点击事件
	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	// 单个 bus line click 事件
	private AdapterView.OnItemClickListener lineClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Bundle bundle = new Bundle();

			Intent intent = new Intent(BusQuery_StationDetail.this, BusQuery_LiveBus.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.busquery_line_list_layout);

		leftButton = (TextView) findViewById(R.id.app_left_textview);
		rightButton = (TextView) findViewById(R.id.app_right_textview);
		((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.busquery_station_detail_title));
		lineListView = (ListView) findViewById(R.id.busquery_station_list);
		stationNameView = (TextView) findViewById(R.id.tv_line_name); //查询车站
		lineCountView = (TextView) findViewById(R.id.tv_line_count); //线路数量

		initData();
		// loadData must run before loadLines, because it creates lines and lineAdapter, which
		// onResponse uses.
		loadData();
		initListeners();
		initBase();
		// Without extras no request is sent, so the list stays empty and the header texts keep
		// their layout values.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// 查询的车站名
			stationName = bundle.getString("stationname");
			loadLines();
		}
	}

	// 请求经过该车站的线路
	private void loadLines() {
		// Both callbacks hide this indicator, on success and on network error alike.
		showLoading();

		String url = AppConfig.serverUrl
				+ "api/BusInfoService/queryBusLinesByStationName.json";
		OkHttpUtils
				.post()
				.url(url)
				.tag(BusQuery_StationDetail.this)
				.addParams("STATION_NAME", stationName)
				.build()
				.execute(new GenericsCallback<BusStationDetailResult>(
						new GsonResponseParser()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						// On error the previous contents of lines are left untouched and only a
						// message is shown.
						hideLoading();
						DialogHelper
								.showMessage(BusQuery_StationDetail.this,
										getString(R.string.no_network_message2));
					}

					@Override
					public void onResponse(BusStationDetailResult response,
								  int id) {
						hideLoading();
						// The list is cleared before parsing, so a repeated call replaces entries
						// rather than appending to them.
						lines.clear();
						ArrayList<BusStationDetail> array = response.getStations();
						// The header shows the searched name only when the response has a station
						// array; otherwise only the count is set, to zero.
						if (array != null)
						{
							stationNameView.setText(stationName);
							String preLineName = "" ;
							for (int i = 0; i < array.size(); i++) {
								BusStationDetail obj = array.get(i);
								String lineName = obj.getBusLineName();
								String lineId = obj.getBusLineId();
								String flagsx = obj.getFlag();
								// This local hides the stationName field; each line stores the
								// row's own station name, while the header above uses the
								// searched name.
								String stationName = obj.getStationName();
								String startname = obj.getStartStation();
								String endname = obj.getEndStation();
								int strank = obj.getStrank();

								int tempTime = obj.getDura();

								// 秒转为分钟，不足一分钟按一分钟计
								int durTime = -1;
								if ( tempTime  ==  -1){
									durTime = -1;
								}else {
									if((tempTime/60 ==0) && (tempTime%60!=0)){
										durTime = 1 ;
									}else{
										durTime = tempTime/60;
									}
								}
								int stations = obj.getStations();
								// A zero-minute duration with a positive station count is turned
								// into -1: 0 seconds with stations = 3 ends as -1, while 0 seconds
								// with stations = 0 stays 0.
								if(stations > 0 && (durTime==0)){
									durTime = -1 ;
								}else if(durTime == -1)
								{
									durTime = -1 ;
								}


								// Rows are grouped only when consecutive rows share a non-empty
								// line name. Rows A, A, B give two entries, the second A row
								// filling the first entry's other side, while A, B, A give three;
								// an empty name always starts a new entry.
								if ("".equals(lineName)||!preLineName.equals(lineName))
								{

									BusLineInfo lineInfo = new BusLineInfo();
									lineInfo.setLineName(lineName);
									lineInfo.setStationName(stationName);
									lineInfo.setlineId(lineId);
									fillLineInfo(lineInfo, flagsx, startname, endname, durTime, stations, strank);
									lines.add(lineInfo);
								}else{

									// This branch is reached only after a previous row with the
									// same name was added, so the list is not empty here; name,
									// station and id are overwritten with the latest row's values.
									BusLineInfo lineInfo = lines.get(lines.size() - 1);
									lineInfo.setLineName(lineName);
									lineInfo.setStationName(stationName);
									lineInfo.setlineId(lineId);
									fillLineInfo(lineInfo, flagsx, startname, endname, durTime, stations, strank);
								}
								preLineName = lineName ;
							}
							// The count is the number of grouped entries, not the number of
							// response rows.
							lineCountView.setText("共" + lines.size() + "条线路");
						}else
						{
							lineCountView.setText("共0条线路" );
						}

						// Notifying once after the whole loop refreshes the list view with the
						// rebuilt entries.
						lineAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onDestroy() {
		// Cancels any in-flight request tagged in loadLines before the activity goes away.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The back button opens the BusQuery screen and finishes this one, rather than
				// returning to whatever activity came before.
				startActivity(new Intent(BusQuery_StationDetail.this, BusQuery.class));
				BusQuery_StationDetail.this.finish();
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	@Override
	public void loadData() {
		// The adapter holds this same list instance, so onResponse mutates lines in place and
		// never reassigns it.
		lines = new ArrayList<BusLineInfo>();
		lineAdapter = new BusLineDetailAdapter(this, lines);
		lineListView.setAdapter(lineAdapter);

	}

	@Override
	public void refreshData() {
	}

	@Override
	public void release() {

	}

	// 填充线路站点信息 从返回解析之后，往 线路detail对象里面 填充数据
	private void fillLineInfo(BusLineInfo lineInfo, String flagsx, String startname, String endname, int durTime, int stations, int strank) {
		BusStationDetailInfo tempInfo = new BusStationDetailInfo();
		tempInfo.setFlagsx(flagsx);
		tempInfo.setStartName(startname);

		tempInfo.setDurTime(durTime);
		tempInfo.setEndName(endname);
		tempInfo.setStation(stations);
		tempInfo.setStrank(strank);

		// Flags 1 and 3 fill the right side, 2 and 4 the left; any other flag builds the detail
		// but stores it nowhere. A later row with the same side replaces the earlier detail.
		if ("1".equals(flagsx)) {
			lineInfo.setRightInfo(tempInfo);
		} else if ("2".equals(flagsx)) {
			lineInfo.setLeftInfo(tempInfo);
		} else if ("3".equals(flagsx)) {
			lineInfo.setRightInfo(tempInfo);
		} else if ("4".equals(flagsx)) {
			lineInfo.setLeftInfo(tempInfo);
		}
	}

	@Override
	public void initView(View view) {
	}
}
