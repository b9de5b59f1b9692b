/*
 * Walks from BusQuery's nearby stations to the lines of one station and from there to a live line.
 * The helpers of StationSearchTest and NearbyStationsTest open the 站点 tab and wait for the nearby
 * list. Each screen is built from the intent the one before it started, so every step checks what
 * the last step put in that intent. TestEnv.freshProcess runs once, before the test.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A nearby station's row opens the lines at that station; a line opens the live line. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class StationLineInfoTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	@Test
	public void nearbyStationListsItsLinesAndALineOpensLiveLine() {
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		// The list only counts once its rows have arrived, which awaitNearby waits for, so the
		// click that follows has a row to land on.
		ListView nearby = NearbyStationsTest.awaitNearby(StationSearchTest.openStationTab(activity));
		// the city centre: 万达广场 156 m, 解放南路, 鼓楼 340 m, …
		nearby.performItemClick(null, 2, 2);
		// getNextStartedActivity hands over the intent the activity started last and removes it
		// from the shadow, so each later call sees only newer starts.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BusStationLineInfoActivity.class.getName(), intent.getComponent().getClassName());

		// Built from the very intent the click produced, so the station name and distance it shows
		// can only have come from that intent.
		BusStationLineInfoActivity info = Robolectric.buildActivity(BusStationLineInfoActivity.class, intent).setup().get();
		assertEquals("鼓楼", ((TextView) info.findViewById(R.id.activity_comprehensivetravel_businfo_title)).getText().toString());
		assertEquals("340m", ((TextView) info.findViewById(R.id.activity_comprehensivetravel_businfo_distance)).getText().toString());
		ListView lines = (ListView) info.findViewById(R.id.activity_comprehensivetravel_businfo_list);
		// The lines are loaded after setup returns, so an early count would read 0.
		TestEnv.waitUntil(() -> lines.getAdapter().getCount() > 0);
		// one row per line and direction through 鼓楼
		assertEquals(5, lines.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row for each position; the rows are not
		// attached to the list, yet their click listeners still work.
		View[] rows = new View[5];
		for (int i = 0; i < 5; i++) {
			rows[i] = lines.getAdapter().getView(i, null, lines);
		}
		assertEquals("11路", ((TextView) rows[2].findViewById(R.id.comprehensivetravel_businfo_list_item_title)).getText().toString());
		assertEquals("集宁一中-师范学院", ((TextView) rows[2].findViewById(R.id.comprehensivetravel_businfo_list_item_starttoend)).getText().toString());
		assertEquals("06:30", ((TextView) rows[2].findViewById(R.id.comprehensivetravel_businfo_list_item_startTime)).getText().toString());

		// The second row has to start BusQuery_LiveBus with that row's line name and id and a
		// flagsx of 2.
		rows[1].performClick();
		Intent live = shadowOf(info).getNextStartedActivity();
		assertEquals(BusQuery_LiveBus.class.getName(), live.getComponent().getClassName());
		assertEquals("1路", live.getStringExtra("line_name"));
		assertEquals("L001", live.getStringExtra("line_id"));
		assertEquals(2, live.getIntExtra("flagsx", 0));
	}
}
