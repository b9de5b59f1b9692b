/*
 * Shows bus transfer plans between two places in three tabs, one for each search strategy: time
 * first, walk first and transfer first. Choosing a tab either binds that strategy's cached rows or
 * starts a search, and the search's strategy is queued in searchPolicies. Each returned result is
 * matched to the oldest queued strategy, turned into summary rows and bound into its own page.
 * Clicking a row opens the route's detail screen. For a daily-routine setup it instead reverse
 * geocodes the route's coordinates one at a time and shows the distinct streets found in a dialog.
 * The result of the tab shown is shared through LocationHelper, and item clicks read it back from
 * there.
 */
package com.welvitor.jining.bus.transfersearch;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.common.util.StringUtils;
import com.melvonex.BaseViewPagerTabView;
import com.melvonex.PageSelectListener;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.transfersearch.adapter.PathListAdapter;
import com.welvitor.jining.map.BaseMapSearchActivity;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.util.http.resultobj.PathObj;
import com.welvitor.jining.util.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线列表
 */
public class RoutePlanList extends BaseMapSearchActivity implements PageSelectListener{
	String tag ="RoutePlanList";
	private SimpleAdapter listAdapter = null;
	/**
	 * Self-reference for the anonymous listeners below, where this would mean the listener.
	 */
	private RoutePlanList activity = RoutePlanList.this;
	private TextView lineText = null; // 包含起点和终点信息的文本控件
	private String startSite,endSite; // 用户输入的起始站点和终点站点
	/**
	 * Stays null when either extra coordinate is 0, as checked in onCreate, and is passed to the
	 * search as it is.
	 */
	private LatLng startPt;
	private LatLng endPt;
	private String cityName;
	private String endCity;
	private String travelType; //外地交通类型
	private boolean dailyRoutine;//是否为日常出行高级设置中设置的路线
	
	// 3个tab页的list信息
	List<Map<String, Object>> timeFirstList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> transferFirstList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> walkFirstList = new ArrayList<Map<String, Object>>();

	/**
	 * Strategy of the tab shown. Each result is filed under the strategy of its own search, taken
	 * in order from searchPolicies, whichever tab is shown when it arrives.
	 */
	private TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST; // 当前公交检索策略
	/**
	 * computeRoute appends at the tail, and showTransitRoute and onSearchFailed each remove the
	 * head, so each outcome is paired with the oldest pending search.
	 */
	private LinkedList<TransitPolicy> searchPolicies = new LinkedList<TransitPolicy>(); // 未返回的检索策略
	private TransitRouteResult timeFirstResult = null; // 时间优先结果
	private TransitRouteResult transferFirstResult = null; // 换乘优先结果
	private TransitRouteResult walkFirstResult = null; // 少步行结果
	/**
	 * Page shown: 0 time first, 1 walk first, 2 transfer first, as set by onPageChosen.
	 */
	private int tabIndex;

	/**
	 * The three list pages, in tabIndex order; bindListView and clearListView pick a page by
	 * position.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	
	/**
	 * Distinct streets met along the clicked route, filled by showReverseGeoCode; null until the
	 * first reverse-geocode result arrives.
	 */
	private ArrayList<PathObj> pathObjs;
	private PathListAdapter adapter;
	/**
	 * Coordinates JSON of the clicked route from TransferRouteBuilder, parsed lazily into
	 * routeArray.
	 */
	private String routeJson;
	/**
	 * Built once by showPathDialog and reused afterwards.
	 */
	private AlertDialog dialog;
	private JSONArray routeArray;
	/**
	 * Position in routeArray that nextRouteStep returns next.
	 */
	private int routeIndex;
	private NetworkChangeReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan);
		Bundle bundle = this.getIntent().getExtras();
		startSite = bundle.getString("start");
		endSite = bundle.getString("end");
		// 起点和终点的经纬度
		double lat = bundle.getDouble("startLat");
		double lng = bundle.getDouble("startLng");
		// A zero latitude or longitude counts as no point, so startPt stays null.
		if(lat!=0&&lng!=0){
			startPt = new LatLng(lat, lng);
		}
		lat = bundle.getDouble("endLat");
		lng = bundle.getDouble("endLng");
		if(lat!=0&&lng!=0){
			endPt = new LatLng(lat, lng);
		}
		cityName = bundle.getString("cityName");
		
		// Without a cityName extra, searches and messages fall back to this fixed city.
		if(cityName==null){
			cityName = "乌兰察布市";
		}
		endCity = bundle.getString("endCity");
		travelType = bundle.getString("travelType");
		dailyRoutine = bundle.getBoolean("daily_routine_set", false);
		initSearch();
		
		initViews();
	}

	@Override
	public void onMapReady() {

	}
	
	/**
	 * 界面UI初始化
	 */
	@Override
	public void initViews() {
		TextView backButton = (TextView) findViewById(R.id.app_left_textview);
		TextView title = (TextView) findViewById(R.id.app_title_textview);
		title.setText(this.getString(R.string.route_plan_title));
		backButton.setOnClickListener(backClickListener);

		BaseViewPagerTabView tabViewPager = (BaseViewPagerTabView) findViewById(R.id.route_plan_view_pager_view);
		// 添加三个视图layout到viewpager
		pageViews.clear();
		View view1 = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(view1);
		View view2 = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(view2);
		View view3 = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(view3);

		// 添加分页的切换按钮
		ArrayList<View> titles = new ArrayList<View>();
		View tag1 = LayoutInflater.from(this).inflate(R.layout.tab_view_style2,
				null);
		tag1.setBackgroundResource(R.drawable.textview_page1_bg);
		((TextView) tag1.findViewById(R.id.tab_textView)).setText(R.string.tabString1);
		titles.add(tag1);
		View tag2 = LayoutInflater.from(this).inflate(R.layout.tab_view_style2,
				null);
		tag2.setBackgroundResource(R.drawable.textview_page2_bg);
		((TextView) tag2.findViewById(R.id.tab_textView)).setText(R.string.tabString2);
		titles.add(tag2);
		View tag3 = LayoutInflater.from(this).inflate(R.layout.tab_view_style2,
				null);
		tag3.setBackgroundResource(R.drawable.textview_page3_bg);
		((TextView) tag3.findViewById(R.id.tab_textView)).setText(R.string.tabString3);
		titles.add(tag3);
		tabViewPager.hideDivider();
		// Hands this activity to the pager as listener, so page changes reach onPageChosen.
		tabViewPager.setupTabs(pageViews, titles, this);

		lineText = ((TextView) findViewById(R.id.route_plan_line));
		lineText.setText(getString(R.string.from) + " " + startSite + " "
				+ getString(R.string.to) + " " + endSite);
	}

	/**
	 * 显示选项卡查询结果
	 */
	private void showTabResults() {
		// A non-empty cached list is rebound and its result handed to LocationHelper. An empty one
		// starts a new search, whether it was never searched, failed or found no routes. Tab order
		// differs from the check order in showRouteResult: tab 1 is walk first and tab 2 is
		// transfer first.
		if (tabIndex == 0) {
			policy = TransitPolicy.EBUS_TIME_FIRST;
			if (timeFirstList.size() != 0) {
				LocationHelper.setTransitResult(timeFirstResult);
				bindListView(timeFirstList);
			} else {
				computeRoute(policy);
			}
		} else if (tabIndex == 1) {
			policy = TransitPolicy.EBUS_WALK_FIRST;
			if (walkFirstList.size() != 0) {
				LocationHelper.setTransitResult(walkFirstResult);
				bindListView(walkFirstList);
			} else {
				computeRoute(policy);
			}
		} else if (tabIndex == 2) {
			policy = TransitPolicy.EBUS_TRANSFER_FIRST;
			if (transferFirstList.size() != 0) {
				LocationHelper.setTransitResult(transferFirstResult);
				bindListView(transferFirstList);
			} else {
				computeRoute(policy);
			}
		}
	}
	
	/**
	 * 把名称斜杠替换成箭头
	 * @param source
	 * @return
	 */
	private String formatLineName(String source){
		// replaceAll takes a regular expression, and "/" has no special meaning there, so every
		// slash becomes an arrow.
		return source.replaceAll("/", "➛");
	}

	/**
	 * 显示路线结果给listview
	 * 
	 * @param result
	 */
	private void showRouteResult(TransitRouteResult result,
			TransitPolicy policy) {
		// Each call rebuilds one strategy's list from scratch. A strategy other than time first or
		// transfer first, null included, is filed under walk first.
		dismissProgress();
		if (policy == TransitPolicy.EBUS_TIME_FIRST) {
			timeFirstList.clear();
		} else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST) {
			transferFirstList.clear();
		} else {
			walkFirstList.clear();
		}
		// On failure that list stays empty and its page is not rebound, so choosing the tab again
		// searches once more.
		if (result == null) { // 查询失败的情况
			DialogHelper.showMessage(this, getString(R.string.title2),
					getString(R.string.travel_prompt16),
					getString(R.string.sure));
			return;
		}
		int index;
		StringBuilder lineStr = new StringBuilder();
		// One row per route line; the StringBuilder is reused and emptied at the start of each
		// line.
		for (index = 0; index < result.getRouteLines().size(); index++) {
			int passStationNum = 0;
			int busLine = 0;
			lineStr.delete(0, lineStr.length());
			Map<String, Object> map = new HashMap<String, Object>();
			TransitRouteLine transitRouteLine = result.getRouteLines().get(
					index);
			for (int i = 0; i < transitRouteLine.getAllStep().size(); i++) {
				TransitStep step = transitRouteLine.getAllStep().get(i);
				if (step != null) {
					// Only steps with vehicle info count. They add their passed stations and a
					// title, and busLine counts them, so walking steps add nothing.
					if (step.getVehicleInfo() != null) {
						passStationNum += step.getVehicleInfo()
								.getPassStationNum(); // 经过站点个数
						lineStr.append(step.getVehicleInfo().getTitle() + "/"); // 公交名称
						busLine++;
					}
				}
			}
			// 拼接换乘次数、耗时、距离和站数
			String route_content = "";
			// Duration is treated as seconds. Example: 4500 gives hour 1 and minute (4500 - 3600)
			// / 60 = 15, while 1500 gives hour 0 and minute 25.
			int hour = transitRouteLine.getDuration() / 3600;			
			int minute = transitRouteLine.getDuration() / 60; // 不足1小时			
			if (hour == 0) {
				route_content = minute + getString(R.string.minute);
			}else {
				minute = (transitRouteLine.getDuration() - hour * 3600) / 60;
				route_content = hour + getString(R.string.hours) + minute + getString(R.string.minute);
			}
			
			// Transfers are vehicle steps minus one. Two buses mean one transfer; a walk alone has none.
			int transloading = busLine - 1; // 换乘次数
			if (transloading > 0) {
				// Distance / 1000 is integer division, so 2600 shows as 2. The station count is
				// the sum over every vehicle step.
				route_content = getString(R.string.rail_transfer)
						+ transloading + "次，"+"约"+route_content + "，"
						+ String.valueOf(transitRouteLine.getDistance() / 1000
								+ "公里 " + String.valueOf(passStationNum) + "站");
			} else {// 直达路线的情况
				route_content = "约"+route_content + "，"
						+ String.valueOf(transitRouteLine.getDistance() / 1000
								+ "公里 " + String.valueOf(passStationNum) + "站");
			}
			// Drops the trailing "/" added after every title, then turns the separators into
			// arrows: "K1/K2/" becomes "K1➛K2". A route of walking alone has no name.
			map.put("item1", formatLineName(lineStr.toString().subSequence(0, Math.max(0, lineStr
					.length() - 1)).toString()));
			map.put("item2", route_content);
			// 1-based for display only; the click listener uses the 0-based list position instead.
			map.put("index", index + 1);
			if (policy == TransitPolicy.EBUS_TIME_FIRST) {
				timeFirstList.add(map);
			} else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST) {
				transferFirstList.add(map);
			} else {
				walkFirstList.add(map);
			}
		}
		// 按检索策略绑定对应的列表
		if (policy == TransitPolicy.EBUS_TIME_FIRST) {
			bindListView(timeFirstList);
		} else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST) {
			bindListView(transferFirstList);
		} else {
			bindListView(walkFirstList);
		}
	}
	
	/**
	 * 绑定ListView的方法
	 * 
	 * @param listParam
	 */
	private void bindListView(List<Map<String, Object>> listParam) {
		// A new adapter is made on every bind. The page is picked by comparing list references,
		// not contents, so only the three field lists may be passed in.
		listAdapter = new SimpleAdapter(activity, listParam,
				R.layout.intelligent_route_plan_list_item, new String[] {
						"item1", "item2" }, new int[] {
						R.id.route_plan_itemtext1, R.id.route_plan_itemtext2 });
		// The list goes into the page it belongs to: 0 time-first, 1 walk-first, 2 transfer-first.
		ListView listView = (ListView) pageViews.get(listParam == timeFirstList ? 0 : listParam == walkFirstList ? 1 : 2).findViewById(
				R.id.route_plan_list); // 获取该列表所在页的listview
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(itemClickListener); // 设置事件监听
	}
	
	/**
	 * listview item点击事件处理
	 */
	OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			// In a daily-routine setup the clicked line is turned into coordinates and geocoded
			// step by step, instead of opening the detail screen.
			if(dailyRoutine){
				TransferRouteBuilder routeBuilder = new TransferRouteBuilder();
				routeBuilder.collectPlanData(LocationHelper.getTransitRouteResult().getRouteLines().get(index));
				routeJson = routeBuilder.getCoordinatesJson();
				processRouteStep();
			}else{
				// detail_title carries the clicked row's summary text (item2).
				TextView textView = (TextView) view
						.findViewById(R.id.route_plan_itemtext2);
				Intent i = new Intent(activity, RouteDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("plan_index", index);
				bundle.putString("detail_title", textView.getText().toString());
				bundle.putString("start_site", activity.startSite);
				// Without a travel type, or when the end city name contains the current city, the
				// end is the typed end site. Otherwise the end becomes a message naming the travel
				// type and end city, and the out-of-town fields are added.
				if (travelType == null) {
					bundle.putString("end_site", activity.endSite);
				} else {
					if (endCity.contains(cityName)) {
						bundle.putString("end_site", activity.endSite);
					} else {
						String message = getString(R.string.travel_prompt7)
								+ travelType
								+ getString(R.string.travel_prompt8) + endCity;
						bundle.putString("end_site", message);
						bundle.putString("travel", travelType);
						bundle.putString("startCity", cityName);
						bundle.putString("endCity", endCity);
						bundle.putString("endStation", activity.endSite);
					}

				}
				// Set for every branch; the out-of-town branch has already put the same value.
				bundle.putString("startCity", cityName);
				i.putExtras(bundle);
				startActivity(i);
			}
		}
	};

	/**
	 * 界面标题控件单击事件
	 */
	OnClickListener backClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Only the back text view is handled, and it closes the screen.
			switch (v.getId()) {
			case R.id.app_left_textview: //返回上一层
				finish();
				break;
			}
		}
	};
	
	
	
	/**
	 * 处理路线的步骤
	 */
	private void processRouteStep(){
		// An empty or missing routeJson does nothing. Resetting the array, the index and the
		// collected streets makes each click start from the first coordinate.
		if(routeJson!=null&&routeJson.length()!=0){
			// 每次点击的线路重新解析，从第一步开始
			routeArray = null;
			routeIndex = 0;
			if(pathObjs!=null){
				pathObjs.clear();
			}
			// Only the first step starts here. showReverseGeoCode fetches each later one, so
			// coordinates are geocoded one at a time, in order.
			JSONObject object = nextRouteStep();
			if(object!=null){
				// A false return from reverseGeocode ends the chain with a failure message.
				if(!checkStepLocation(object)){
					dismissProgress();
					DialogHelper.showMessage(activity, getString(R.string.title2),
							getString(R.string.z_search_failed),
							getString(R.string.sure));
				}
			}else{
				// A null first step means the JSON could not be parsed, was empty, or had a first
				// entry that is not an object.
				dismissProgress();
				DialogHelper.showMessage(this, getString(R.string.title2),
						getString(R.string.travel_prompt14),
						getString(R.string.sure));
			}
		}
	}
	
	/**
	 * 检查当前步骤的经纬度地理编码，失败时返回false
	 * @param object
	 * @return
	 */
	private boolean checkStepLocation(JSONObject object){
		if(object!=null){
			LatLng pt = null;
			try {
				// lat and lng are read through toString, so they may be numbers or strings. On a
				// bad value the error is printed, and pt stays null but is still passed to
				// reverseGeocode.
				pt = new LatLng(Double.valueOf(object.get("lat").toString()), 
						Double.valueOf(object.get("lng").toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return reverseGeocode(pt);
		}else{
			return false;
		}
	}
	
	/**
	 * 获取下一路线步骤JSONObject
	 * @return
	 */
	private JSONObject nextRouteStep(){
		JSONObject object = null;
		// The array is parsed on the first call for the clicked line (processRouteStep clears it).
		// Later calls reuse it and move on by routeIndex alone.
		if(routeArray==null){
			try {
				routeArray = new JSONArray(routeJson);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		try {
			// Past the end, null is returned without moving the index. Example: with three
			// entries, calls return entries 0, 1 and 2, then null.
			if(routeIndex>routeArray.length()-1){
				return null;
			}else{
				object = routeArray.getJSONObject(routeIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An entry that is not an object yields null but still advances the index.
		routeIndex++;
		return object;
	}
	
	private void showComputeFailed() {
		String message = getString(R.string.at)
				+ cityName
				+ " "
				+ getString(R.string.compute)
				+ getString(R.string.from)
				+ "“"
				+ startSite
				+ "”"
				+ getString(R.string.to)
				+ "“"
				+ endSite
				+ "”"
				+ getString(R.string.bus_line)
				+ "，"
				+ getString(R.string.call_taxi_info_submit_sorry);
		DialogHelper.showMessage(this, getString(R.string.title2), message, getString(R.string.sure));
		dismissProgress();
	}
	
	/**
	 * 清空listview的方法
	 */
	private void clearListView() {
		// Clears the page of the tab shown; onSearchFailed calls this only when the failed
		// strategy is the shown one.
		ListView listView = (ListView) pageViews.get(tabIndex).findViewById(
				R.id.route_plan_list);
		listView.setAdapter(null);
	}
	
	/**
	 * 检索计算公交路线步骤
	 * 
	 * @param policy
	 */
	private void computeRoute(TransitPolicy policy) {
		// Without a network nothing is queued and no search starts. Otherwise the strategy is
		// queued before searching, so a result or failure can take it back off the queue.
		if (isNetworkAvailable()) {
			this.policy = policy;
			searchPolicies.add(policy);
			if (!searchTransitRoute(this.policy, cityName, startPt, endPt)) {
				// A search that cannot start is reported through onSearchFailed, which removes the
				// head of the queue.
				onSearchFailed();
			}
		} else {
			DialogHelper.showMessage(activity,
					getString(R.string.no_network_message2));
		}
	}
	
	/**
	 * 显示路径列表弹出窗口
	 */
	private void showPathDialog() {
		// The dialog and its adapter are built once, and later calls only hand over the current
		// paths. Callers in this class reach it only once pathObjs exists.
		if (dialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.route_collection_list, null);
			adapter = new PathListAdapter(this, pathObjs);
			((ListView) view.findViewById(R.id.route_collection_listView)).setAdapter(adapter);
			dialog = new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.sure, null).create();
		}
		adapter.setPaths(pathObjs);
		adapter.notifyDataSetChanged();
		dialog.show();
		routeIndex = 0;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Registered once and kept through pauses, since onPause does not unregister it; onDestroy
		// does.
		if(receiver==null){
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			receiver = new NetworkChangeReceiver();
			registerReceiver(receiver, filter);
		}
	}
	
	@Override
	public void onDestroy(){
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			boolean available = false;
			// Any one connected network counts as available. With none connected, the progress
			// indicator is dismissed.
			if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					NetworkInfo[] networkInfo = connectivityManager
							.getAllNetworkInfo();
					if (networkInfo != null) {
						for (int i = 0; i < networkInfo.length; i++) {
							if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
								available = true;
								break;
							}
						}
					}
				}
				if (!available) {
					dismissProgress();
				}
			}
		}
	}

    @Override
    protected void onPause()
    {
        super.onPause();
    }

	@Override
	public void initView(View view) {
		
	}

	@Override
	public void onStepStart() {
		
	}

	@Override
	public void onStepEnd() {
		
	}

	@Override
	public void onStepClear() {
		
	}

	@Override
	public void showSearchLoading() {
		showProgress();
	}

	@Override
	public void onSearchFailed() {
		// A failed search of another tab leaves the page shown as it is.
		if (searchPolicies.poll() == policy) {
			clearListView();
		}
		showComputeFailed();	
	}

	@Override
	public void showGeoLoading() {
		showProgress();	
	}

	@Override
	public void onGeoCodeFailed() {
		// A geocoding failure ends the step chain. The streets found so far are shown, if there
		// are any, and later coordinates are not tried.
		if(pathObjs!=null){
			showPathDialog();
		}
		dismissProgress();
	}

	@Override
	public void onPageChosen(int index) {
		tabIndex = index;
		showTabResults();
	}

	@Override
	public void showTransitRoute(TransitRouteResult result) {
		// The head of the queue is the strategy of the oldest pending search. With an empty queue
		// it is null, and the result is then shown under walk first without being stored.
		TransitPolicy searched = searchPolicies.poll();
		if (searched == TransitPolicy.EBUS_TIME_FIRST) {
			timeFirstResult = result;
		} else if (searched == TransitPolicy.EBUS_TRANSFER_FIRST) {
			transferFirstResult = result;
		} else if (searched == TransitPolicy.EBUS_WALK_FIRST) {
			walkFirstResult = result;
		}
		showRouteResult(result, searched);
		// Item clicks read the route lines from LocationHelper, so it holds the result of the tab shown.
		if (searched == policy) {
			LocationHelper.setTransitResult(result);
		}
		
	}

	@Override
	public void showReverseGeoCode(ReverseGeoCodeResult result) {
		ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
		// Created on the first result; processRouteStep clears it for each new click.
		if(pathObjs==null){
			pathObjs = new ArrayList<PathObj>();
		}
		// Empty street names are skipped, and a street already listed, compared as an exact
		// string, is not added twice.
		if(StringUtils.isNotEmpty(component.street)){
			boolean exist = false;
			for(int i=0;i<pathObjs.size();i++){
				if(pathObjs.get(i).getroadName().equals(component.street)){
					exist = true;
					break;
				}
			}
			if(!exist){
				PathObj pathObj = new PathObj(component.province, component.city,
						component.district, component.street, "0", null, null);
				pathObjs.add(pathObj);
			}
		}
		
		// Moves on to the next coordinate; when none is left, the dialog shows the collected
		// streets. The return of checkStepLocation is not checked here.
		JSONObject object = nextRouteStep();
		if(object==null){
			showPathDialog();
			dismissProgress();
		}else{
			checkStepLocation(object);
		}
	}

	@Override
	public void showBusLine(BusLineResult result) {
		
	}

}
