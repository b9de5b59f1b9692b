/*
 * Shows a walking plan on a TransitRouteBicycleFragment map, either straight from start to end or
 * through a pair of bike stations when both are given. onResume reads the points from the intent,
 * marks them and starts the first walking search. Each time the fragment finds a route it calls
 * advanceStep, which uses stepState to start the following leg. With both stations the legs are
 * start to first station, first station to second, then second station to end.
 */
package com.welvitor.jining.bus.transfersearch;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;

public class WalkNavigation extends BaseActivity {
	
	private TransitRouteBicycleFragment bicycleFragment;
	private WalkNavigation activity = WalkNavigation.this;
	private LatLng startPt;
	private LatLng endPt;	
	private LatLng startBicyclePt;
	private LatLng endBicyclePt;
	/**
	 * 0xFF marks a plain walk with no further legs. With bike stations, stepState starts at 3 and
	 * advanceStep counts it down.
	 */
	private int stepState = 0xFF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_transfer_walk_navigation);
		initViews();
	}

	@Override
	public void initViews() {
		TextView backText = (TextView) findViewById(R.id.app_left_textview);
		backText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.app_title_textview);
		title.setText(activity.getString(R.string.walk_navigation));
		
		bicycleFragment = TransitRouteBicycleFragment.newInstance("transit_walk_map");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.intelligent_transfer_map, bicycleFragment).commit();
	}

	@Override
	public void onMapReady() {
	}

	@Override
	public void initView(View view) {
	}
	
	
	
	/**
	 * 步行搜索
	 */
	public void advanceStep(){
		// Example with stations: 3 becomes 2 and starts the station-to-station leg, 2 becomes 1
		// and starts the last leg to the end, and 1 becomes 0 and stops. 0xFF and 0 fall outside 1
		// to 3 and are left alone.
		if(stepState>0&&stepState<=0x03){
			stepState--;
			if(stepState==0x02){
				bicycleFragment.searchWalkingRoute(startBicyclePt, endBicyclePt);
			}else if(stepState==0x01){
				bicycleFragment.searchWalkingRoute(endBicyclePt, endPt);
			}
		}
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
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the markers and the first search are set again each time the
		// screen returns.
		Bundle bundle = getIntent().getExtras();
		
		if(bundle.getDoubleArray("start_pt")!=null){
			startPt = new LatLng(bundle.getDoubleArray("start_pt")[0], bundle.getDoubleArray("start_pt")[1]);
			bicycleFragment.addStartMarker(startPt);
		}
		if(bundle.getDoubleArray("end_pt")!=null){
			endPt = new LatLng(bundle.getDoubleArray("end_pt")[0], bundle.getDoubleArray("end_pt")[1]);
			bicycleFragment.addEndMarker(endPt);
		}
		// A station is shown only when its name is present, and its point array must then be
		// present too.
		if(bundle.getString("start_bicycle_name")!=null){
			startBicyclePt = new LatLng(bundle.getDoubleArray("start_bicycle_pt")[0], bundle.getDoubleArray("start_bicycle_pt")[1]);
			bicycleFragment.showBicycleStation(startBicyclePt, bundle.getString("start_bicycle_name"));
		}
		if(bundle.getString("end_bicycle_name")!=null){
			endBicyclePt = new LatLng(bundle.getDoubleArray("end_bicycle_pt")[0], bundle.getDoubleArray("end_bicycle_pt")[1]);
			bicycleFragment.showBicycleStation(endBicyclePt, bundle.getString("end_bicycle_name"));
		}
		// Both names are needed for the three-leg plan. With only one station, it is still marked,
		// but the walk runs straight from start to end.
		if(bundle.getString("start_bicycle_name")!=null&&bundle.getString("end_bicycle_name")!=null){
			stepState = 0x03;
			bicycleFragment.searchWalkingRoute(startPt, startBicyclePt);
		}else{
			stepState = 0xFF;
			bicycleFragment.searchWalkingRoute(startPt, endPt);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
