/*
 * Opens the detail of the second plan from a point south of 鼓楼 to 市政府 and taps the walk-navigation
 * view of the walking step that has bicycle points at both ends. It checks the bicycle point the
 * intent names and the last leg the WalkNavigation map draws. map and lastLine are helpers shared
 * with RouteMapTest. map takes the one mapView of a screen. lastLine relies on the map stub
 * keeping overlays in the order they were added, so the newest line is the last Polyline in that
 * list.
 */
package com.welvitor.jining.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Walk navigation from a walking leg of the route detail that has bicycle points at both ends. */
@RunWith(RobolectricTestRunner.class)
public class WalkNavigationTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	/** The route overlays of the map of a screen holding one map fragment. */
	static BaiduMap map(View root) {
		// Assumes a mapView under root; if none is there, getMap() is called on null and throws
		// NullPointerException.
		return ((MapView) root.findViewById(R.id.mapView)).getMap();
	}

	static Polyline lastLine(BaiduMap map) {
		List<Overlay> overlays = map.getOverlays();
		// Scans from the end so that the most recently added line wins; the method gives null
		// while no line is on the map, and the waits treat that as not ready.
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i) instanceof Polyline) {
				return (Polyline) overlays.get(i);
			}
		}
		return null;
	}

	@Test
	public void walkWithBicyclesRunsThreeLegsInTurn() {
		// from 544 m south of 鼓楼 to 市政府; the second plan (after 1路) walks to 鼓楼 for 5路, and the bicycle
		// points 万达广场 and 鼓楼 lie near the two ends of that walk
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(41.0035, 113.1773, 41.009480, 113.195673), 1);
		View walk = ((ViewGroup) detail.findViewById(R.id.route_detail_linearLayout)).getChildAt(1);
		// Waits until the step shows its bicycle plan, so the navigation intent carries the
		// bicycle points.
		TestEnv.waitUntil(() -> walk.findViewById(R.id.transit_step_bicycle_plan_textView).getVisibility() == View.VISIBLE);
		walk.findViewById(R.id.transit_step_walk_navigation_view).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals("鼓楼自行车点", intent.getStringExtra("end_bicycle_name"));

		WalkNavigation navigation = Robolectric.buildActivity(WalkNavigation.class, intent).setup().get();
		BaiduMap map = map(navigation.getWindow().getDecorView());
		// the third leg, from the second bicycle point to 鼓楼, is searched only after the first two were found
		TestEnv.waitUntil(() -> lastLine(map) != null && lastLine(map).getPoints().get(1).latitude == 41.008221);
		LatLng from = lastLine(map).getPoints().get(0);
		// The third leg must begin exactly at 41.008671, 113.179347.
		assertEquals(41.008671, from.latitude, 1e-9);
		assertEquals(113.179347, from.longitude, 1e-9);
	}
}
