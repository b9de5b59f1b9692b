/*
 * Checks that the live line's map button draws 1路 on a map and that the map screen's right title
 * text leads back home. The live screen is opened through LineSearchTest.openLine. BusPathMap is
 * then built from the intent the map button recorded, and the test polls until all its overlays
 * are on the map. Only then are a marker position, the polyline's point count and the home intent
 * read.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live line's 地图 button draws the line found through the POI and bus line searches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class LineMapTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	@Test
	public void lineMapDrawsTheLineStationsAndHomeOpensBusQuery() {
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		live.findViewById(R.id.busquery_live_button_map).performClick();
		// The button click only records the intent, so BusPathMap is built from that intent to
		// follow the navigation the app would take.
		BusPathMap pathMap = Robolectric.buildActivity(BusPathMap.class, shadowOf(live).getNextStartedActivity()).setup().get();
		MapView mapView = (MapView) pathMap.findViewById(R.id.mapView);
		// The overlays are added asynchronously. The casts below expect markers at indexes 0 and 7
		// and the polyline last at index 8, so waiting for exactly nine keeps every index in
		// range.
		TestEnv.waitUntil(() -> mapView.getMap().getOverlays().size() == 9);

		List<Overlay> overlays = mapView.getMap().getOverlays();
		// A tolerance of 1e-6 degrees allows for floating-point error in the stored coordinates
		// without accepting a different point.
		assertEquals(41.008581, ((Marker) overlays.get(0)).getPosition().latitude, 1e-6);
		assertEquals(113.205207, ((Marker) overlays.get(7)).getPosition().longitude, 1e-6);
		// Eight points match the eight stations LineSearchTest asserts for 1路, one point per
		// station.
		assertEquals(8, ((Polyline) overlays.get(8)).getPoints().size());

		pathMap.findViewById(R.id.app_right_textview).performClick();
		Intent home = shadowOf(pathMap).getNextStartedActivity();
		assertEquals(BusQuery.class.getName(), home.getComponent().getClassName());
	}
}
