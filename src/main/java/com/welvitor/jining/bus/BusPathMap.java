/*
 * Shows the route of one bus line on a map. The activity reads a city name and a line name from
 * its launch extras. It places a RouteMapFragment built with the "path_map" argument into
 * route_map_ll, then asks that fragment to search the route each time the activity resumes. In the
 * header, the left text closes the screen and the right text opens BusQuery.
 */
package com.welvitor.jining.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.transfersearch.RouteMapFragment;

public class BusPathMap extends BaseActivity {
	private String cityName=null;
	private String lineName=null;
	private RouteMapFragment routeMapFragment=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with a bundle holding city_name and line_name.
		Bundle data= getIntent().getExtras();
		cityName=data.getString("city_name");
		lineName=data.getString("line_name");
		
		TextView leftTextView=(TextView)findViewById(R.id.app_left_textview);
		leftTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView titletTextView=(TextView)findViewById(R.id.app_title_textview);
		titletTextView.setText(getString(R.string.map));
		
		TextView rightTextView=(TextView)findViewById(R.id.app_right_textview);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(getString(R.string.home_page));
		rightTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Starts BusQuery with no flags, so it opens on top of this map rather than
				// returning to an earlier instance.
				Intent intent = new Intent(BusPathMap.this,BusQuery.class);
				startActivity(intent);
			}
		});
		
		routeMapFragment = RouteMapFragment.newInstance("path_map");
		getSupportFragmentManager().beginTransaction().replace(R.id.route_map_ll, routeMapFragment).commit();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so coming back from another screen repeats the
		// search with the same city and line; the fragment itself was committed once in onCreate.
		routeMapFragment.searchRoute(cityName,lineName);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	/**
	 * Left empty; all setup for this screen happens in onCreate.
	 */
	@Override
	public void initExtra() {
		
	}

	@Override
	public void initLayout() {
		
	}

	@Override
	public void initWidgets() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView(View v) {
			
	}

	@Override
	public void initListener() {
		
	}
}
