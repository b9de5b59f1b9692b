/*
 * Tests the 站点 tab's nearby list and its map. The "standin.location" system property sets the
 * location the nearby search starts from, and it is cleared after each test. awaitNearby advances
 * the main looper past the debounce and polls until the line names are present. rows renders each
 * row as "name distance lines" for compact comparison. The map checks switch the tab's radio
 * buttons, then inspect the map fragment's markers and info window.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.bus.listview.NearbyStationView;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BusData;

/** The location reaches the 站点 tab, which lists and maps the stations near it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class NearbyStationsTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	@After
	public void defaultLocation() {
		// @After runs even when a test fails, so every test starts from the default location.
		System.clearProperty("standin.location");
	}

	/** Waits past the tab's one-second debounce until the nearby list has its line names. */
	static ListView awaitNearby(View stationTab) {
		// idleFor advances the paused main looper by one second, running the search that the
		// debounce delayed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView nearby = StationSearchTest.list(stationTab, 2);
		// The count alone is not enough: row 0's description must also be set before the list
		// counts as having its line names.
		TestEnv.waitUntil(() -> nearby.getAdapter().getCount() > 0 && item(nearby, 0).getDescription() != null);
		return nearby;
	}

	static BusStationNearbyLBSInfo item(ListView list, int i) {
		return (BusStationNearbyLBSInfo) list.getAdapter().getItem(i);
	}

	static List<String> rows(ListView nearby) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < nearby.getAdapter().getCount(); i++) {
			View row = nearby.getAdapter().getView(i, null, nearby);
			// Each row becomes one string, for example "家乐福 0m 11路, 5路": name, distance and lines
			// joined by single spaces.
			rows.add(((TextView) row.findViewById(R.id.station_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.station_distance)).getText() + " "
					+ ((TextView) row.findViewById(R.id.station_nearby_line)).getText());
		}
		return rows;
	}

	@Test
	public void stationsNearTheLocationByDistanceWithLinesOnListAndMap() {
		// The location is placed so that 家乐福 is 0 m away and the location marker shares its
		// coordinates.
		System.setProperty("standin.location", "41.010379,113.177559");
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = StationSearchTest.openStationTab(activity);
		ListView nearby = awaitNearby(tab);
		// The rows are ordered by rising distance, from 0m up to 699m, within the default radius.
		assertEquals(List.of("家乐福 0m 11路, 5路", "鼓楼 268m 1路, 11路, 5路", "万达广场 526m 1路, 11路", "解放南路 619m 1路",
				"体育馆 699m 1路, 5路"), rows(nearby));

		// the map tab: the location and one marker per station; a station's info window opens its lines
		tab.findViewById(R.id.mychoose_radioButton2).performClick();
		TestEnv.waitUntil(() -> true);
		BusQuery_Station_MapFragment mapFragment = (BusQuery_Station_MapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.bus_station_nearby_layout_map);
		assertTrue(mapFragment.isVisible());
		assertEquals(View.GONE, tab.findViewById(R.id.bus_station_nearby_layout_list).getVisibility());
		MapView mapView = (MapView) mapFragment.getView().findViewById(R.id.mapView);
		List<String> points = new ArrayList<String>();
		for (Overlay overlay : mapView.getMap().getOverlays()) {
			points.add(((Marker) overlay).getPosition().toString());
		}
		// five stations and the location's own marker
		assertEquals(6, points.size());
		assertTrue(points.contains(new LatLng(41.010379, 113.177559).toString()));
		// The overlay order is not asserted, so the 鼓楼 marker is found through its position
		// string.
		Marker drum = (Marker) mapView.getMap().getOverlays().get(points.indexOf(new LatLng(41.008221, 113.178989).toString()));
		// Calling onMarkerClick directly stands in for a tap on the marker and opens its info
		// window in the map view.
		mapFragment.onMarkerClick(drum);
		TextView title = (TextView) mapView.findViewById(R.id.bus_station_popup_title);
		assertEquals("鼓楼", title.getText().toString());
		assertEquals("1路, 11路, 5路", ((TextView) mapView.findViewById(R.id.bus_station_popup_description)).getText().toString());
		((View) title.getParent()).performClick();
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(BusStationLineInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("鼓楼", info.getStringExtra("stationname"));
		assertEquals("268", info.getStringExtra("distance"));

		// Back on the list button, the map fragment is hidden rather than removed, and the list
		// layout is visible again.
		tab.findViewById(R.id.mychoose_radioButton1).performClick();
		TestEnv.waitUntil(() -> true);
		assertTrue(mapFragment.isHidden());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.bus_station_nearby_layout_list).getVisibility());
	}

	@Test
	public void stationWhoseNameIsPartOfANearerOnesStaysListed() {
		// The added station's name contains 鼓楼 and it lies nearer. It is listed second while 鼓楼
		// keeps the third row, so the partial name match does not drop 鼓楼.
		BusData.Nearby street = new BusData.Nearby();
		street.uid = "N13";
		street.title = "鼓楼东街";
		street.lat = 41.0095;
		street.lng = 113.1780;
		// BusData.get().nearby is a shared list, so the station is removed in finally to leave the
		// usual five for other tests.
		BusData.get().nearby.add(street);
		try {
			System.setProperty("standin.location", "41.010379,113.177559");
			ListView nearby = awaitNearby(StationSearchTest.openStationTab(Robolectric.buildActivity(BusQuery.class).setup().get()));
			assertEquals("鼓楼东街", item(nearby, 1).getTitle());
			assertEquals("鼓楼 268m 1路, 11路, 5路", rows(nearby).get(2));
		} finally {
			BusData.get().nearby.remove(street);
		}
	}

	@Test
	public void nearbyListShowsANewlyBuiltList() {
		// As with the line panel, the adapter must show the list passed to updateData, not the
		// empty list bound first.
		NearbyStationView stations = new NearbyStationView(RuntimeEnvironment.getApplication());
		ListView list = (ListView) stations.createView().findViewById(R.id.lv_station_info);
		stations.bindData(new ArrayList<BusStationNearbyLBSInfo>(), null);
		stations.updateData(new ArrayList<BusStationNearbyLBSInfo>(List.of(new BusStationNearbyLBSInfo())));
		assertEquals(1, list.getAdapter().getCount());
	}
}
