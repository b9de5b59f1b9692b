/*
 * Activity that shows one transit plan on a map. onCreate reads the plan index from the intent and
 * puts a RouteMapFragment into the layout. Each onResume stops location tracking and draws the
 * route line at that index from the transit route result held by LocationHelper. Tapping the left
 * title text finishes the activity.
 */
package com.welvitor.jining.bus.transfersearch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.map.LocationHelper;

public class RouteMapView extends BaseActivity {

	private RouteMapFragment mapFragment;
	private int planIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_map);
		// Defaults to the first plan when the extra is absent.
		planIndex = getIntent().getIntExtra("plan_index", 0);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mapFragment is assigned in initViews during onCreate, which runs before onResume.
		mapFragment.stopLocating();
		if (null != LocationHelper.getTransitRouteResult()) {

			// The index is used as is, so it must fall within the result's route lines.
			mapFragment.showTransitRoute(LocationHelper.getTransitRouteResult().getRouteLines().get(planIndex));

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.app_left_textview)).setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.map));
		// The text passed here has no effect in newInstance.
		mapFragment = RouteMapFragment.newInstance("route_map");

		getSupportFragmentManager().beginTransaction().replace(R.id.route_map_ll, mapFragment).commit();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void loadData() {

	}

	@Override
	public void refreshViews() {

	}

}
