/*
 * Opens the route detail of the first plan between the TRAIN_TO_STADIUM points, taps its
 * app_right_textview, and builds the activity that tap starts as a RouteMapView. It then checks
 * the polylines on that screen's map. The plan list and the detail come from the RoutePlanTest
 * helpers, and the map is reached through WalkNavigationTest.map. The overlays are therefore the
 * ones the map stub keeps, in the order they were added.
 */
package com.welvitor.jining.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route detail's 地图 button draws the chosen plan. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	@Test
	public void chosenPlanIsDrawnOnTheMap() {
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(RoutePlanTest.TRAIN_TO_STADIUM), 0);
		detail.findViewById(R.id.app_right_textview).performClick();
		// The intent recorded for the click is passed to buildActivity, so the map screen gets
		// exactly the extras the detail sent.
		Intent intent = shadowOf(detail).getNextStartedActivity();
		RouteMapView routeMap = Robolectric.buildActivity(RouteMapView.class, intent).setup().get();

		List<Polyline> legs = new ArrayList<Polyline>();
		for (Overlay overlay : WalkNavigationTest.map(routeMap.getWindow().getDecorView()).getOverlays()) {
			// Only Polyline overlays count, and markers are skipped, so legs keep the order in
			// which the lines were added: walk, bus, walk.
			if (overlay instanceof Polyline) {
				legs.add((Polyline) overlay);
			}
		}
		// walk, 1路 from 火车站 through six stations to 体育馆, walk
		assertEquals(3, legs.size());
		// Index 1 is the bus leg, between the two walks; the 1e-9 tolerance means its first and
		// last longitudes must equal the station coordinates, not merely lie close to them.
		assertEquals(6, legs.get(1).getPoints().size());
		assertEquals(113.143237, legs.get(1).getPoints().get(0).longitude, 1e-9);
		assertEquals(113.185544, legs.get(1).getPoints().get(5).longitude, 1e-9);
	}
}
