/*
 * Tests the radius dialog on the 站点 tab. openDialog clicks the tab's top-right text and returns
 * the newest dialog. ticked treats a radio button as chosen when it has a right-hand compound
 * drawable. Confirming a choice stores it in AppPrefs, relabels the tab and reloads the nearby
 * list. Cancelling leaves the stored radius in force. The stored radius is shared across tests
 * through AppPrefs.getInstance, so the second test restores it in finally.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The radius dialog stores the chosen radius and reloads the nearby stations. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class RadiusSettingTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static Dialog openDialog(View tab) {
		tab.findViewById(R.id.app_top_right_textview).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static boolean ticked(Dialog dialog, int id) {
		// getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
		// drawable where the tick is drawn.
		return ((RadioButton) dialog.findViewById(id)).getCompoundDrawables()[2] != null;
	}

	@Test
	public void largerRadiusFindsMoreStations() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = StationSearchTest.openStationTab(home);
		ListView nearby = NearbyStationsTest.awaitNearby(tab);
		// the city centre, 1000 m by default
		assertEquals(5, nearby.getAdapter().getCount());

		Dialog dialog = openDialog(tab);
		// Button 2 is ticked for the 1000 m default, and button 4 is the one that stores 2000
		// below.
		assertFalse(ticked(dialog, R.id.radius_radiobutton1));
		assertTrue(ticked(dialog, R.id.radius_radiobutton2));
		dialog.findViewById(R.id.radius_radiobutton4).performClick();
		dialog.findViewById(R.id.radius_setting_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2000, AppPrefs.getInstance().getTravelRadius());
		assertEquals("周边2000米", ((TextView) tab.findViewById(R.id.app_top_right_textview)).getText().toString());
		// At 2000 m the list grows from five rows to nine. The wait covers row 8's description so
		// its lines can be rendered.
		TestEnv.waitUntil(() -> nearby.getAdapter().getCount() == 9 && NearbyStationsTest.item(nearby, 8).getDescription() != null);
		assertEquals("市政府 1726m 1路, 5路", NearbyStationsTest.rows(nearby).get(8));
		// the ninth row lies below the tab bar until the query area scrolls; a tap on it then opens its lines
		View area = tab.findViewById(R.id.busquery_station_queryarea);
		((ScrollView) area.getParent()).scrollTo(0, area.getHeight());
		// getChildAt(8) assumes all nine rows are attached as children after the scroll.
		View ninth = nearby.getChildAt(8);
		int[] at = new int[2];
		int[] tabs = new int[2];
		ninth.getLocationInWindow(at);
		View window = home.getWindow().getDecorView();
		window.findViewById(android.R.id.tabs).getLocationInWindow(tabs);
		// Window y grows downward, so the row's bottom edge must sit at or above the tab bar's top
		// for a tap on it to reach the list.
		assertTrue(at[1] + ninth.getHeight() <= tabs[1]);
		// A DOWN and an UP with the same time and coordinates form a tap. It lands 10 px in from
		// the row's left edge and at its vertical centre, and is dispatched through the decor view
		// like a real touch.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + ninth.getHeight() / 2f, 0));
		}
		// The list handles the UP through posted tasks, so the looper is advanced before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("市政府", shadowOf(home).getNextStartedActivity().getStringExtra("stationname"));

		dialog = openDialog(tab);
		// Reopening the dialog shows the stored choice, 2000 m on button 4, not the old default.
		assertTrue(ticked(dialog, R.id.radius_radiobutton4));
		assertFalse(ticked(dialog, R.id.radius_radiobutton2));
		dialog.findViewById(R.id.radius_setting_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelledChoiceIsNotUsedNorKept() {
		// The stored radius is read before anything changes, so finally can put it back.
		int stored = AppPrefs.getInstance().getTravelRadius();
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = StationSearchTest.openStationTab(home);
		ListView nearby = NearbyStationsTest.awaitNearby(tab);
		int rows = nearby.getAdapter().getCount();
		try {
			Dialog dialog = openDialog(tab);
			dialog.findViewById(R.id.radius_radiobutton1).performClick();
			dialog.findViewById(R.id.radius_setting_cancel).performClick();
			// on the map, a small pan searches again around the new centre, with the stored radius
			tab.findViewById(R.id.mychoose_radioButton2).performClick();
			Fragment map = home.getSupportFragmentManager().findFragmentById(R.id.bus_station_nearby_layout_map);
			((MapView) map.getView().findViewById(R.id.mapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(41.00679, 113.175414)));
			// idle runs the work the pan posted; the one-second advance then passes the debounce
			// before the search result is awaited.
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			TestEnv.settle();
			// An unchanged row count shows that the cancelled 500 m was not used for the new
			// search.
			assertEquals(rows, nearby.getAdapter().getCount());
			// 500 m chosen again and confirmed is taken
			openDialog(tab).findViewById(R.id.radius_radiobutton1).performClick();
			dialog.findViewById(R.id.radius_setting_sure).performClick();
			assertEquals(500, AppPrefs.getInstance().getTravelRadius());
			// At 500 m four stations remain. The wait covers the last row's description as well.
			TestEnv.waitUntil(() -> nearby.getAdapter().getCount() == 4 && NearbyStationsTest.item(nearby, 3).getDescription() != null);
		} finally {
			AppPrefs.getInstance().setTravelRadius(stored);
		}
	}
}
