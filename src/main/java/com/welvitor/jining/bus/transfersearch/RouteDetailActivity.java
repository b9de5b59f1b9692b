/*
 * Shows the detail of one transit plan taken from the route result held by LocationHelper.
 * onCreate turns the chosen line into step objects and a coordinate JSON, and showRouteSteps
 * inflates a start row, one row per step and an end row into a single vertical layout. After the
 * rows exist, a chain of server requests asks for bicycle points one walking step at a time,
 * writes the results back into the step objects and reveals a bicycle hint on the matching row.
 * Tapping a step's station row asks the map base class for the bus line, whose answer arrives in
 * showBusLine and fills the row tapped last. The collect button reverse-geocodes each point of the
 * coordinate JSON in turn to build a road list for a dialog, and the selected roads are then
 * posted to the server.
 */
package com.welvitor.jining.bus.transfersearch;

import okhttp3.Call;
import okhttp3.MediaType;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.BusQuery_LiveBus;
import com.welvitor.jining.bus.transfersearch.adapter.PathListAdapter;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.map.BaseMapSearchActivity;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.requestobj.CollectPathsRequestParameters;
import com.welvitor.jining.util.http.resultobj.BicyclePointObj;
import com.welvitor.jining.util.http.resultobj.IntelligentTransferRouteObj;
import com.welvitor.jining.util.http.resultobj.PathObj;
import com.welvitor.jining.util.http.resultobj.ServerResultObj;
import com.welvitor.jining.view.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteDetailActivity extends BaseMapSearchActivity {
	
	/**
	 * Reference used by the anonymous listeners and callbacks, where a plain this would mean the
	 * inner object.
	 */
	private RouteDetailActivity activity = this;
	/**
	 * Steps of the shown plan; null when no route result was available or after onDestroy, and in
	 * that case pending bicycle responses stop the chain.
	 */
	private ArrayList<IntelligentTransferRouteObj> routeObjects;
	private String detailTitle;
	private String startSite;
	private String endSite;
	/**
	 * Index of the plan within the route result's lines, also handed on to the map view.
	 */
	private int planIndex = 0;
	private LinearLayout stepsLayout;
	/**
	 * Coordinate JSON array from TransferRouteBuilder; each element must hold lat and lng for the
	 * collect walk.
	 */
	private String planJson;
	/**
	 * Roads gathered by reverse geocoding; stays null until the first collect walk starts, and
	 * once non-null it lets the dialog reopen without geocoding again.
	 */
	private ArrayList<PathObj> pathList;
	private PathListAdapter pathAdapter;
	private AlertDialog collectDialog;
	/**
	 * Cursor into pathArray for the reverse-geocode walk; nextPathJson advances it and
	 * refreshPathList resets it.
	 */
	private int pathIndex;
	private JSONArray pathArray;
	/**
	 * Station row tapped last; the bus line result is written into its holder, because the search
	 * callback carries no link to the row.
	 */
	private View clickedView;
	private String startCity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan_detail);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must supply these extras; plan_index selects the line from the
		// shared route result.
		planIndex = bundle.getInt("plan_index");
		startSite = bundle.getString("start_site");
		endSite = bundle.getString("end_site");
		startCity = bundle.getString("startCity");
		// When the caller passes no city, a fixed default city is used for the later bus line
		// searches.
		if(startCity == null){
			startCity = "乌兰察布市";
		}
			
		detailTitle = bundle.getString("detail_title");
		initTitleBar(detailTitle);
		// Steps and coordinates are built only when the shared result exists; otherwise
		// routeObjects and planJson stay null, showRouteSteps draws nothing and the collect button
		// returns at once.
		if(LocationHelper.getTransitRouteResult() != null){
			TransferRouteBuilder routeBuilder = new TransferRouteBuilder();
			routeBuilder.buildRouteSteps(LocationHelper.getTransitRouteResult().getRouteLines().get(planIndex));
			routeObjects =routeBuilder.getRouteSteps();
			planJson = routeBuilder.getCoordinatesJson();
		}
		
		
		showRouteSteps(startSite, endSite, routeObjects);
		//创建路线收藏对话框
		createCollectDialog();
		initSearch();
	}
	
	/**
	 * Child order of stepsLayout is fixed: index 0 is the start row, index p+1 is the row of step
	 * p, and the end row comes last; queryBicyclePoints relies on the p+1 mapping. Nothing is
	 * drawn when routeList is null.
	 */
	private void showRouteSteps(String startSite,String endSite,final ArrayList<IntelligentTransferRouteObj> routeList){
		if(routeList != null){
			stepsLayout = (LinearLayout)this.findViewById(R.id.route_detail_linearLayout);
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			View startView = inflater.inflate(R.layout.intelligent_transfer_line2, null);
			TextView startSiteView = (TextView)startView.findViewById(R.id.transit_route_line_siteInfo2);
			startSiteView.setText(startSite);
			TextView startTextView = (TextView)startView.findViewById(R.id.transit_route_line_textview2);
			startTextView.setBackgroundResource(R.drawable.icon_bus_010);
			startTextView.setText(this.getString(R.string.start_point));
			stepsLayout.addView(startView);
			
			for(int p = 0;p < routeList.size(); p++){
				View stepView = inflater.inflate(R.layout.intelligent_transit_route_step, null);
				IntelligentTransferRouteObj stepObj = routeList.get(p);
				// The walk part shows only when the step has a walk instruction; the navigation
				// link reads the step from the tag when tapped, so bicycle points set later by the
				// query chain are included.
				if(stepObj.getWalkInstruction() != null){
					TextView walkInsView = (TextView)stepView.findViewById(R.id.transit_step_walk_instruction_textview);
					walkInsView.setText(stepObj.getWalkInstruction());
					ImageView typeImg = (ImageView)stepView.findViewById(R.id.transit_step_type_img);
					typeImg.setBackgroundResource(R.drawable.icon_bus_012);
					TextView walkNavigation = (TextView)stepView.findViewById(R.id.transit_step_walk_navigation_view);
					walkNavigation.setTag(stepObj);
					walkNavigation.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View view) {
							IntelligentTransferRouteObj stepObj = (IntelligentTransferRouteObj)view.getTag();
							Intent intent = new Intent(activity,WalkNavigation.class);
							Bundle bundle = new Bundle();
							double[] start_pt = new double[2];
							start_pt[0] = stepObj.getWalkPt().latitude;
							start_pt[1] = stepObj.getWalkPt().longitude;
							bundle.putDoubleArray("start_pt", start_pt);
							double[] end_pt = new double[2];
							end_pt[0] = stepObj.getStartStationPt().latitude;
							end_pt[1] = stepObj.getStartStationPt().longitude;
							bundle.putDoubleArray("end_pt", end_pt);
							// The distance extra is the walk instruction with its first two
							// characters dropped, the same string queryBicyclePoints sends as
							// distance.
							bundle.putString("distance", stepObj.getWalkInstruction().substring(2));
							bundle.putString("end_point_name", stepObj.getStartStation());
							
							// Bicycle extras are added only after the bicycle query has set the
							// points for this step.
							if(stepObj.getStartBicyclePt() != null){
								bundle.putString("start_bicycle_name", stepObj.getStartBicycleName());
								double[] startbicycle_pt = new double[2];
								startbicycle_pt[0] = stepObj.getStartBicyclePt().latitude;
								startbicycle_pt[1] = stepObj.getStartBicyclePt().longitude;
								bundle.putDoubleArray("start_bicycle_pt", startbicycle_pt);
							}
							
							if(stepObj.getEndBicyclePt() != null){
								bundle.putString("end_bicycle_name", stepObj.getEndBicycleName());
								double[] endbicycle_pt = new double[2];
								endbicycle_pt[0] = stepObj.getEndBicyclePt().latitude;
								endbicycle_pt[1] = stepObj.getEndBicyclePt().longitude;
								bundle.putDoubleArray("end_bicycle_pt", endbicycle_pt);
							}
							
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
					});
				}
				
				
				// A step whose start station equals the highway_end string has its start and end
				// blocks hidden, so only its walk part can show.
				if(!stepObj.getStartStation().equalsIgnoreCase(this.getString(R.string.highway_end))){
				  TextView ssView = (TextView)stepView.findViewById(R.id.transit_step_start_station_textview);
				  ssView.setText(stepObj.getStartStation());
				  
				  // Only bus and subway steps get a type icon here; other types keep the layout's
				  // default.
				  if(stepObj.getRouteStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE){
					  ImageView typeImg2 = (ImageView)stepView.findViewById(R.id.transit_step_type_img2);
					  typeImg2.setBackgroundResource(R.drawable.icon_bus_013);
				  }else if(stepObj.getRouteStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY){
					  ImageView typeImg2 = (ImageView)stepView.findViewById(R.id.transit_step_type_img2);
					  typeImg2.setBackgroundResource(R.drawable.intelligent_transfer_012);
				  }	
				  
				  ScrollView sv = (ScrollView)stepView.findViewById(R.id.transit_step_stations_scrollview);
				  // The station list starts collapsed and is filled on its first expand.
				  sv.setVisibility(View.GONE);
				  TextView lineView = (TextView)stepView.findViewById(R.id.transit_step_line_textview);
				  lineView.setText(stepObj.getLineName());
				  lineView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
				  lineView.getPaint().setAntiAlias(true);//抗锯齿
				  lineView.setTag(stepObj);
				  // Line name tap: only bus steps react; a positive getflagx opens the live bus
				  // screen with that value, otherwise the stations of this step are expanded in
				  // place.
				  lineView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						IntelligentTransferRouteObj stepObj = (IntelligentTransferRouteObj)view.getTag();
						if(stepObj.getRouteStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE){
							if(stepObj.getflagx() > 0){
							    openLiveBus(stepObj.getflagx(),stepObj.getLineName());
							}else{
								showLineStations(stepObj);
							}
						}
					}
					  
				  });
				  						
				  TextView pstn = (TextView)stepView.findViewById(R.id.transit_step_pass_stations_num_textview);
				  // Pass station count followed by the stop unit string.
				  pstn.setText(String.valueOf(stepObj.getPassStationNum()) + this.getString(R.string.stop));
				  
				  LinearLayout routeStepStationsLinearLayout = (LinearLayout)stepView.findViewById(R.id.transit_step_guid_ll);
				  // The holder ties the station row to its step and views, so the shared click
				  // handler and fillStationList can find them from the tag alone.
				  StepViewHolder holder = new StepViewHolder();
				  holder.routeObj = stepObj;
				  holder.navigationImg = (ImageView)stepView.findViewById(R.id.transit_step_navigation_img);
				  holder.stationsScroll = sv;
				  holder.stationsLayout = (LinearLayout)stepView.findViewById(R.id.transit_step_stations_linearLayout);
				  routeStepStationsLinearLayout.setTag(holder);
				  routeStepStationsLinearLayout.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						// clickedView is set on every tap, whether it collapses or expands the
						// list.
						clickedView = view;
						StepViewHolder holder = (StepViewHolder)view.getTag();
						ScrollView sv = holder.stationsScroll;
						// A visible list is collapsed and a hidden one is expanded.
						if(sv.getVisibility() == View.VISIBLE){
							sv.setVisibility(View.GONE);
							holder.navigationImg.setBackgroundResource(R.drawable.icon_bus_009);
						}else{
							sv.setVisibility(View.VISIBLE);
							LinearLayout stationsLayout = holder.stationsLayout;
							// The bus line is searched only on the first expand, while the station
							// list is still empty; later expands reuse the filled list. The result
							// arrives later in showBusLine.
							if(stationsLayout.getChildCount() <= 0){
								stationsLayout.removeAllViews();
								searchBusLine(startCity,holder.routeObj.getUid());
							}
						    holder.navigationImg.setBackgroundResource(R.drawable.arrow_up);
						}						
					}						
				  });
				  
				  ImageView bImageView = (ImageView)stepView.findViewById(R.id.transit_step_type_img3);
				  TextView esView = (TextView)stepView.findViewById(R.id.transit_step_end_station_textview);
				  esView.setText(stepObj.getEndStation());
				  // Every step except the last two gets the transfer icon at its bottom; with
				  // three steps, step 0 gets it while steps 1 and 2 get their bus or subway icon.
				  if(p+2 < routeList.size()){
					  bImageView.setBackgroundResource(R.drawable.intelligent_transfer_011);
				  }else{
					  if(stepObj.getRouteStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE){
						  bImageView.setBackgroundResource(R.drawable.icon_bus_013);
					  }else if(stepObj.getRouteStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY){
						  bImageView.setBackgroundResource(R.drawable.intelligent_transfer_012);
					  }
				  }
				}	
				else{
					LinearLayout startLinearLayout = (LinearLayout)stepView.findViewById(R.id.transit_step_start_linearlayout);
					startLinearLayout.setVisibility(View.GONE);					
					LinearLayout endLinearLayout = (LinearLayout)stepView.findViewById(R.id.transit_step_end_linearlayout);
					endLinearLayout.setVisibility(View.GONE);
				}
				stepsLayout.addView(stepView);
			}
			
			View endView = inflater.inflate(R.layout.intelligent_transfer_line, null);
			TextView endSiteView = (TextView)endView.findViewById(R.id.transit_route_line_siteInfo);
			endSiteView.setText(endSite);
			TextView endTextView = (TextView)endView.findViewById(R.id.transit_route_line_textview);
			endTextView.setBackgroundResource(R.drawable.icon_bus_011);
			endTextView.setText(this.getString(R.string.end_point));
			stepsLayout.addView(endView);
			// The bicycle query starts with the first step that has a walk; its response then
			// queries the following ones in order.
			int first = nextWalkStep(routeList, 0);
			if(first < routeList.size()){
				IntelligentTransferRouteObj stepObj = routeList.get(first);
				// The start point name is sent as null; the walk point is the start and the step's
				// boarding station is the end.
				queryBicyclePoints(stepObj.getWalkInstruction().substring(2),null,stepObj.getWalkPt().latitude,
					     stepObj.getWalkPt().longitude,stepObj.getStartStation(),stepObj.getStartStationPt().latitude,stepObj.getStartStationPt().longitude,first);
			}
		}
	}
	
	/**
	 * Posts one walking segment to the bicycle point service; requests are tagged with the
	 * activity so onDestroy can cancel them. stepIndex is the step the segment came from and is
	 * the fallback when the response cannot be matched.
	 */
	private void queryBicyclePoints(final String distance,final String startPointName,final double startPointLat,
			final double startPointLng,final String endPointName,final double endPointLat,final double endPointLng,final int stepIndex){
		String url = AppConfig.serverUrl+"api/ComprehensiveController/queryBicyclePoint.json";
		OkHttpUtils
		.post()
		.url(url)
		.tag(this)
		.addParams("distance", distance)
		.addParams("startPointName", startPointName)
		.addParams("startPointLat",String.valueOf(startPointLat))
		.addParams("startPointLng", String.valueOf(startPointLng))
		.addParams("endPointName", endPointName)
		.addParams("endPointLat", String.valueOf(endPointLat))
		.addParams("endPointLng", String.valueOf(endPointLng))
		.build()
		.execute(new GenericsCallback<BicyclePointObj>(new GsonResponseParser()){

			// An error ends the chain: no later step is queried.
			@Override
			public void onError(Call call, Exception e, int id) {				
			}

			@Override
			public void onResponse(BicyclePointObj response, int id) {
			
				// A null response, a missing start point or a destroyed activity also ends the
				// chain, since the next request is only sent inside this block.
				if(response != null && routeObjects != null && response.getstartPoint() != null 
						&&(response.getstartPoint().getlat() != null || response.getstartPoint().getlng() != null)){
					// Stays the queried step when no step's walk point exactly equals the returned
					// start point.
					int index = stepIndex;
					// Matching uses exact double equality between the parsed response coordinates
					// and the step's walk point; String.valueOf and Double.valueOf round-trip a
					// double exactly, so a value echoed unchanged matches. The first match wins.
					for(int i=0;i < routeObjects.size();i++){
						IntelligentTransferRouteObj stepObj = routeObjects.get(i);
						if(stepObj.getWalkPt() != null && Double.valueOf(response.getstartPoint().getlat()) == stepObj.getWalkPt().latitude
								&& Double.valueOf(response.getstartPoint().getlng()) == stepObj.getWalkPt().longitude){
							index = i;
							break;
						}
					}
					
					if(response.getendBicycle() != null){
					   IntelligentTransferRouteObj stepObj = routeObjects.get(index);
					   stepObj.setEndBicycleName(response.getendBicycle().getname());
					   stepObj.setEndBicyclePt(new LatLng(Double.valueOf(response.getendBicycle().getlat()),Double.valueOf(response.getendBicycle().getlng())));
					}
					
					if(response.getstartBicycle() != null){
					   IntelligentTransferRouteObj stepObj = routeObjects.get(index);
					   stepObj.setStartBicycleName(response.getstartBicycle().getname());
					   stepObj.setStartBicyclePt(new LatLng(Double.valueOf(response.getstartBicycle().getlat()),Double.valueOf(response.getstartBicycle().getlng())));
					}
				
					if((response.getendBicycle() != null || response.getstartBicycle() != null) && stepsLayout != null){
						// Child index+1 because child 0 is the start row.
						View stepView = stepsLayout.getChildAt(index+1);
						TextView bicyclePlanView = (TextView)stepView.findViewById(R.id.transit_step_bicycle_plan_textView);
						bicyclePlanView.setVisibility(View.VISIBLE);
					}
					
					// query the next step's walking segment
					index = nextWalkStep(routeObjects, index + 1);
					// The chain ends when no later step has a walk.
					if(index < routeObjects.size()){
						IntelligentTransferRouteObj stepObj = routeObjects.get(index);
						queryBicyclePoints(stepObj.getWalkInstruction().substring(2),null,stepObj.getWalkPt().latitude,
							     stepObj.getWalkPt().longitude,stepObj.getStartStation(),stepObj.getStartStationPt().latitude,stepObj.getStartStationPt().longitude,index);
					}
					
				}
			}
			
		});
	}
	
	// 从 from 起第一个有步行段（步行说明和步行起点）的步骤序号；没有时为 steps.size()
	private static int nextWalkStep(ArrayList<IntelligentTransferRouteObj> steps, int from) {
		// Example: if only steps 0 and 2 have both walk fields, from 0 gives 0, from 1 gives 2,
		// and from 3 gives steps.size(), which callers treat as none left.
		while(from < steps.size() && (steps.get(from).getWalkInstruction() == null || steps.get(from).getWalkPt() == null)){
			from++;
		}
		return from;
	}
	
	// 展开该段的途经站，与点击该段线路行相同；已展开时保持
	private void showLineStations(IntelligentTransferRouteObj stepObj) {
		// Scans every child; the start and end rows have no guid row, so findViewById returns null
		// and they are skipped. Holders are matched by object identity, and performClick runs the
		// same toggle listener, which also sets clickedView and starts the bus line search.
		for(int p = 0;p < stepsLayout.getChildCount(); p++){
			View row = stepsLayout.getChildAt(p).findViewById(R.id.transit_step_guid_ll);
			StepViewHolder holder = row == null ? null : (StepViewHolder)row.getTag();
			if(holder != null && holder.routeObj == stepObj && holder.stationsScroll.getVisibility() != View.VISIBLE){
				row.performClick();
			}
		}
	}
	
	/**
	 * Opens the live bus screen with the line name and the getflagx value under the key flagsx.
	 */
	private void openLiveBus(int flagsx,String line_name) {
		Bundle bundle = new Bundle();
		bundle.putString("line_name", line_name);
		bundle.putInt("flagsx",flagsx);
		Intent intent = new Intent(activity,BusQuery_LiveBus.class);
		intent.putExtras(bundle);
		startActivity(intent);		
	}
	
	@Override
	public void initView(View v) {
	}
	
	@Override
	public void onStartLoading() {
	}

	@Override
	public void onStopLoading() {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Cancels only requests tagged with this activity, which are the bicycle queries; the
		// collection post is untagged. Nulling routeObjects and stepsLayout makes any callback
		// still delivered stop the chain and skip view updates.
		OkHttpUtils.getInstance().cancelTag(this);
		routeObjects = null;
		stepsLayout = null;
		super.onDestroy();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	

	@Override
	public void onPreSearch() {
	}

	@Override
	public void showSearchLoading() {
		showLoading();		
	}

	@Override
	public void onSearchFailed() {
		// Bus line search failure: hides the loading indicator and shows a long toast.
		hideLoading();
		Toast.makeText(activity, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showTransitRoute(TransitRouteResult result) {
	}

	@Override
	public void showGeoLoading() {
		showLoading();
	}

	@Override
	public void onGeoCodeFailed() {
		// Roads gathered before the failure are still shown in the dialog; no next point is
		// requested, so the walk ends here.
		if(pathList != null){
		   refreshPathList();
		}
		hideLoading();
	}

	@Override
	public void showReverseGeoCode(ReverseGeoCodeResult result) {
		// Each reverse geocode result adds its street once; empty streets and streets already in
		// the list are skipped. New entries start with state "0", and saving later keeps only
		// entries whose state is 1.
		ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
	   	boolean isRoadExist = false;
	   	if(pathList == null){
	   		pathList = new ArrayList<PathObj>();
	   	}
	   	
	   	if(com.common.util.StringUtils.isNotEmpty(component.street)){
		   	for(int i=0;i < pathList.size();i++){
		   		if(pathList.get(i).getroadName().equals(component.street)){
		   			isRoadExist = true;
		   			break;
		   		}
		   	}
		   	
		   	if(!isRoadExist){
		   		PathObj pathObj = new PathObj(component.province,component.city,component.district,
		   				                      component.street,"0",null,null);
		   		pathList.add(pathObj);
		   	}
	   	}
	   	
	   	// Only then is the next coordinate requested, so points are geocoded strictly one after
	   	// another; when the array is exhausted the list is shown and the cursor reset.
	   	JSONObject object = nextPathJson();
	   	if(object == null){
	   		refreshPathList();
	   		hideLoading();
	   	}else{
	   		parseNextPoint(object);
	   	}
	}

	@Override
	public void showBusLine(BusLineResult busLineResult) {
		hideLoading();
		fillStationList(busLineResult);
	}
	
	private void fillStationList(BusLineResult busLineResult){
		// Runs only after a row was tapped; the stations go into the holder of the most recent
		// tap.
		if(clickedView != null){
		StepViewHolder holder = (StepViewHolder)clickedView.getTag();
		IntelligentTransferRouteObj routeObj = holder.routeObj;
		LinearLayout ll = holder.stationsLayout;
		int startIndex = 0;
		int endIndex = 0;
		// Station names are matched by their text minus the last character, using contains on the
		// titles; startIndex is the station after the last start match before the end, endIndex
		// the one before the first end match. With titles T0 to T4, a start matching T1 and an end
		// matching T4 give startIndex 2 and endIndex 3, so T2 and T3, the stops between, are
		// listed. If the end never matches, endIndex stays 0 and at most T0 is listed.
		for(int p=0;p<busLineResult.getStations().size();p++){
			BusLineResult.BusStation station = busLineResult.getStations().get(p);
			if(station.getTitle().contains(routeObj.getStartStation().substring(0,
					   routeObj.getStartStation().length()-1))){
				startIndex = p+1;
			}
			
			if(station.getTitle().contains(routeObj.getEndStation().substring(0,
					   routeObj.getEndStation().length()-1))){
				endIndex = p-1;
				break;
			}
		}
		

		for(int q=startIndex;q<=endIndex;q++){
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			View stationView = inflater.inflate(R.layout.rail_stations_list_item, null);
			TextView stNameTextView = (TextView)stationView.findViewById(R.id.rail_station_name);
			stNameTextView.setText(busLineResult.getStations().get(q).getTitle());
			ll.addView(stationView);
		}	
		}
	}
	
	/**
	 * The title bar shows a fixed title, and the title argument goes into the detail header. Back,
	 * map, share and collect all go through clickListener.
	 */
	private void initTitleBar(String title){
		View leftView = findViewById(R.id.app_left_textview);
		leftView.setOnClickListener(clickListener);
		TextView titleView = (TextView)this.findViewById(R.id.app_title_textview);
		titleView.setText(this.getString(R.string.route_plan_detail_title));
		TextView rightView = (TextView)this.findViewById(R.id.app_right_textview);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText(this.getString(R.string.map));
		rightView.setOnClickListener(clickListener);
		TextView detailTitleView = (TextView)this.findViewById(R.id.route_detail_title);
		detailTitleView.setText(title);
		View shareView = findViewById(R.id.route_share_btn);
		shareView.setOnClickListener(clickListener);
		findViewById(R.id.route_collect_btn).setOnClickListener(clickListener);
	}
	
	/**
	 * Tag object of each step's station row, created once per step that is not a highway_end step.
	 */
	private class StepViewHolder{
		private IntelligentTransferRouteObj routeObj;
		private ImageView navigationImg;
		private ScrollView stationsScroll;
		private LinearLayout stationsLayout;
	}
	
	/**
	 * Single handler for the four buttons set up in initTitleBar, dispatched on the view id.
	 */
	android.view.View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			Intent intent;
			switch(view.getId()){
			case R.id.app_left_textview:
				finish();
				break;
			case R.id.app_right_textview:
				// The map screen gets the same plan_index, so it shows the same line.
				intent = new Intent(activity,RouteMapView.class);
				intent.putExtra("plan_index", planIndex);
				startActivity(intent);
				break;
			case R.id.route_share_btn:
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welvitor.jnt&g_f=991653";
				UMWeb web = new UMWeb(url);
				// The share title names the start and end sites, and the detail title becomes the
				// description; three platforms are offered.
				web.setTitle("【"+getString(R.string.shared_title)+"】从 " +startSite +" 到 "+ endSite);
				web.setDescription(detailTitle);
				UMImage image = new UMImage(RouteDetailActivity.this, R.drawable.ic_launcher);
				ShareAction shareAction = new ShareAction(RouteDetailActivity.this)
				.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
				.withMedia(image)
				.withMedia(web)
				.setCallback(new UMShareListener(){

					@Override
					public void onStart(SHARE_MEDIA platform) {
						
					}

					@Override
					public void onResult(SHARE_MEDIA platform) {
						Toast.makeText(RouteDetailActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(RouteDetailActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(RouteDetailActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
					}
					
				});
				shareAction.open();
				break;
			case R.id.route_collect_btn:
				// The first tap starts the reverse geocode walk; later taps reopen the dialog.
				showNextPath();
				break;
			}
		}
		
	};
	
	/**
	 * Parses planJson once, then returns the element at pathIndex and advances the cursor; returns
	 * null when parsing fails or the cursor is past the end. A failed parse leaves pathArray null,
	 * so the next call tries again. An element that fails to read still advances the cursor and
	 * yields null.
	 */
	private JSONObject nextPathJson(){
		if(pathArray == null){
			try {
				pathArray = new JSONArray(planJson);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			}
		}
		JSONObject jsonObject = null;
		try{
			if(pathIndex > pathArray.length()-1){
			   return null;
			}
		    jsonObject = pathArray.getJSONObject(pathIndex);
		}catch (JSONException e){
			e.printStackTrace();
		}
		pathIndex++;
		return jsonObject;
	}

	/**
	 * Reads lat and lng as strings and starts a reverse geocode for that point; the return value
	 * is what reverseGeocode reports, and false when the object is null. The result comes back
	 * through showReverseGeoCode or onGeoCodeFailed.
	 */
	private boolean parseNextPoint(JSONObject object){
		   if(object != null){
			   LatLng point = null;
			try {
				  point = new LatLng(
						  Double.valueOf(object.get("lat").toString()),
						  Double.valueOf(object.get("lng").toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			   return reverseGeocode(point);
		   }
		   return false;
	}

	/**
	 * Hands the gathered list to the adapter, shows the dialog and rewinds the cursor; it needs
	 * createCollectDialog to have run, which onCreate does.
	 */
	private void refreshPathList(){
		pathAdapter.setPaths(pathList);
		pathAdapter.notifyDataSetChanged();
		collectDialog.show();
		pathIndex = 0;
	}

	private void showNextPath(){
		// Nothing to collect without coordinates.
		if(planJson == null || planJson.length() == 0){
			return;
		}
		   // A non-null list means an earlier walk ran, so the dialog opens with its cached roads.
		   if(pathList != null){
			   collectDialog.show();
		   }else{
			   JSONObject object = nextPathJson();
			   if(object != null){
				   boolean result = parseNextPoint(object);
				   // A false start result ends the walk at once with a failure dialog; an empty
				   // array gives a different prompt.
				   if(!result){
					   hideLoading();
					   DialogUtils.showPositiveDialog(activity,getString(R.string.title2),getString(R.string.z_search_failed),getString(R.string.sure));
				   }
			   }else{
				 hideLoading();
				 DialogUtils.showPositiveDialog(this,getString(R.string.title2),getString(R.string.travel_prompt14),getString(R.string.sure));
			   }	   
		   }	   
	}

	   //创建路线收藏对话框
	private void createCollectDialog(){
		if(collectDialog == null){
			  View collectView = this.getLayoutInflater().inflate(R.layout.route_collection_list, null);
			  ListView dropListView = (ListView)collectView.findViewById(R.id.route_collection_listView);
			  // pathList is usually still null here; refreshPathList later hands the real list to
			  // the adapter.
			  pathAdapter = new PathListAdapter(this,pathList);
			  dropListView.setAdapter(pathAdapter);
			  android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
			  builder.setView(collectView);
			  builder.setPositiveButton(R.string.travel_prompt13, new DialogInterface.OnClickListener()
			  {
			    public void onClick(DialogInterface dialog, int which)
			    {
			    	// count is 0 or 1, because the loop stops at the first entry with state 1; it
			    	// only tells whether anything is selected.
			    	int count = 0;
			    	for(int i=0;i < pathList.size();i ++){
			    		if(Integer.valueOf(pathList.get(i).getstate()) == 1){
			    			count ++;
			    			break;
			    		}
			    	}			    	
			    	if(count != 0){
			    		saveCollection(pathList);
			    	}
			    		else{
					    	DialogUtils.showPositiveDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.collection_str6),activity.getString(R.string.sure));
					    }
			    } 
			  });
			  builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			  {
			    public void onClick(DialogInterface dialog, int which)
			    {
			       dialog.dismiss();
			    }
			  });
			  collectDialog = builder.create();
		  }
	}
	
	/**
	 * Posts only the entries with state 1, wrapped in a CollectPathsRequestParameters with the
	 * code "D", as a JSON body.
	 */
	private void saveCollection(ArrayList<PathObj> data){
		  showLoading();		
		  ArrayList<PathObj> pathObjs = new ArrayList<PathObj>();
		  for(PathObj obj : data){
			  if(Integer.valueOf(obj.getstate()) == 1){
				  pathObjs.add(obj);
			  }
		  }
		  String url = AppConfig.serverUrl+"api/collect/saveRoad.json";
		  OkHttpUtils
		  .postString()
		  .url(url)
		  .setMediaType(MediaType.parse("application/json; charset=utf-8"))
		  .setContent(new Gson().toJson(new CollectPathsRequestParameters("D",pathObjs)))
		  .build()
		  .execute(new GenericsCallback<ServerResultObj>(new GsonResponseParser()){

			@Override
			public void onError(Call call, Exception e, int id) {
				hideLoading();
				DialogUtils.showPositiveDialog(activity,getString(R.string.title2),getString(R.string.collection_str1),getString(R.string.sure));
			}

			@Override
			public void onResponse(ServerResultObj response, int id) {
				hideLoading();
				// A failed response flagged as a timeout goes to onLoginTimeout; every other
				// response, success or not, shows the server's message.
				if(!response.getsuccess() && response.gettimeout()){
					onLoginTimeout();
				}else{
					DialogUtils.showPositiveDialog(activity,getString(R.string.title2),response.getmessage(),getString(R.string.sure));
				}				
			}
		  });
		}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void onSearchEnd() {
	}
	
}
