/*
 * Exercises the 换乘 tab, tab index 2 with fragment tag transfer: picking places from suggestions,
 * swapping start and end, searching into RoutePlanList, and the history that reruns a search. The
 * start is located from the system property standin.location, set before any test and cleared
 * after all. The suggestion list doubles as the history list: its adapter is a PoiListAdapter
 * while suggesting, and holds BusTransferInfo items while showing history. Other tests check that
 * the history DAO closes its cursors, the order of the search checks, and the start and end
 * popups.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.bus.transfersearch.RoutePlanList;
import com.welvitor.jining.map.poi.PoiListAdapter;
import com.welvitor.jining.util.http.resultobj.BusTransferInfo;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.store.TransferHistoryDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 换乘 tab of BusQuery — suggestions, swap, the search checks, history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class TransferTest {

	/** The location setting, next to 鼓楼: the app locates at its start. */
	private static final double[] NEAR_GULOU = {41.008300, 113.178900};

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
		// Double's string form gives "41.0083,113.1789". AfterClass clears it so other test
		// classes don't locate there.
		System.setProperty("standin.location", NEAR_GULOU[0] + "," + NEAR_GULOU[1]);
	}

	@AfterClass
	public static void clearLocation() {
		System.clearProperty("standin.location");
	}

	/** BusQuery on its 换乘 tab; returns the tab's view. */
	static View openTransferTab(BusQuery home) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// setCurrentTab switches without a tab click; the fragment appears after that, so the wait
		// comes first.
		TestEnv.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("transfer") != null);
		return home.getSupportFragmentManager().findFragmentByTag("transfer").getView();
	}

	/** Types the keyword into a field and picks the first suggestion. */
	static void pick(View tab, int field, String keyword) {
		// field is the id of an input block; the text itself is its inner blue_edit_text.
		TextView edit = (TextView) tab.findViewById(field).findViewById(R.id.blue_edit_text);
		// Focus picks which field the shared suggestion list fills once a row is tapped.
		edit.requestFocus();
		edit.setText(keyword);
		ListView list = (ListView) tab.findViewById(R.id.transfer_input_list);
		// Waiting for a PoiListAdapter tells suggestions apart from the history the same list
		// shows, which would also count above 0.
		TestEnv.waitUntil(() -> list.getAdapter() instanceof PoiListAdapter && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
	}

	private static String field(View tab, int field) {
		return ((TextView) tab.findViewById(field).findViewById(R.id.blue_edit_text)).getText().toString();
	}

	@Test
	public void pairFromSuggestionsOpensRoutePlansAndHistoryRerunsItAfterRestart() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		BusQuery home = controller.get();
		View tab = openTransferTab(home);
		// The start begins with the hint_info1 text, which stands for the located position.
		assertEquals(home.getString(R.string.hint_info1), field(tab, R.id.startEdit));

		pick(tab, R.id.startEdit, "体育中心");
		pick(tab, R.id.endEdit, "火车站广场");
		// Swapping moves points along with names: the start then carries 火车站广场's coordinates,
		// 41.008311 and 113.143512.
		tab.findViewById(R.id.exchangeBtn).performClick();
		assertEquals("火车站广场", field(tab, R.id.startEdit));
		tab.findViewById(R.id.searchBtn).performClick();

		Intent plans = shadowOf(home).getNextStartedActivity();
		assertEquals(RoutePlanList.class.getName(), plans.getComponent().getClassName());
		Bundle extras = plans.getExtras();
		assertEquals("火车站广场", extras.getString("start"));
		assertEquals("体育中心", extras.getString("end"));
		assertEquals(41.008311, extras.getDouble("startLat"), 1e-9);
		assertEquals(113.143512, extras.getDouble("startLng"), 1e-9);
		assertEquals(41.008851, extras.getDouble("endLat"), 1e-9);
		assertEquals(113.185832, extras.getDouble("endLng"), 1e-9);
		ListView list = (ListView) tab.findViewById(R.id.transfer_input_list);
		// After the search the list shows the history, with this pair as its one entry.
		assertEquals(1, list.getAdapter().getCount());

		// the same pair again is not added twice; leaving the screen writes the history to the database
		tab.findViewById(R.id.searchBtn).performClick();
		controller.pause().stop().destroy();
		assertEquals(1, DatabaseManager.getInstance().getTransferHistoryDao().loadAll().size());

		ActivityController<BusQuery> second = Robolectric.buildActivity(BusQuery.class).setup();
		BusQuery again = second.get();
		ListView history = (ListView) openTransferTab(again).findViewById(R.id.transfer_input_list);
		assertEquals("火车站广场", ((BusTransferInfo) history.getAdapter().getItem(0)).getStartName());
		// Tapping the history entry reruns the search with the stored names and coordinates, not
		// with the fields on screen.
		history.performItemClick(null, 0, 0);
		Bundle rerun = shadowOf(again).getNextStartedActivity().getExtras();
		assertEquals("体育中心", rerun.getString("end"));
		assertEquals(41.008851, rerun.getDouble("endLat"), 1e-9);
		// in the background, where the process may be killed before any destroy, the history stays stored
		second.pause().stop();
		assertEquals(1, DatabaseManager.getInstance().getTransferHistoryDao().loadAll().size());
	}

	@Test
	public void eachHistoryLoadClosesItsCursorAndTwoLoadsHashAlike() {
		List<Cursor> cursors = new ArrayList<Cursor>();
		// The cursor factory records every cursor this database creates, so the test can check
		// afterwards that each one was closed.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(AppConfig.dbName).getPath(),
				(d, driver, table, query) -> {
					cursors.add(new SQLiteCursor(driver, table, query));
					return cursors.get(cursors.size() - 1);
				}, SQLiteDatabase.OPEN_READWRITE);
		TransferHistoryDao dao = new TransferHistoryDao(RuntimeEnvironment.getApplication(), db);
		// The database file is shared with other tests, so it is emptied first to leave exactly
		// one stored entry.
		dao.deleteAll();
		dao.insertAll(new ArrayList<BusTransferInfo>(Arrays.asList(new BusTransferInfo("体育中心", "火车站广场", "乌兰察布市",
				new LatLng(41.008851, 113.185832), new LatLng(41.008311, 113.143512)))));
		// Two loads give separate objects; a set of size 1 needs them equal with equal hash codes.
		HashSet<BusTransferInfo> entries = new HashSet<BusTransferInfo>(dao.loadAll());
		entries.addAll(dao.loadAll());
		assertEquals(1, entries.size());
		// The first two cursors recorded must both be closed once loadAll has returned.
		assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
		db.close();
	}

	@Test
	public void searchChecksEmptyEndThenEqualNamesThenMissingPoint() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = openTransferTab(home);
		// One message per pass, in the order the search checks them: an empty end, then equal
		// names, then a start with no point.
		String[] expected = {home.getString(R.string.err_msg2), home.getString(R.string.err_msg3),
				home.getString(R.string.z_search_failed)};
		// Each pass changes one input and then searches; every pass must end with its message and
		// no started activity.
		for (int i = 0; i < 3; i++) {
			if (i == 1) {
				((TextView) tab.findViewById(R.id.endEdit).findViewById(R.id.blue_edit_text)).setText(field(tab, R.id.startEdit));
				// no place matches 我的位置: the search's loading goes away with the answer
				TestEnv.waitUntil(() -> ShadowToast.getLatestToast() != null);
				// No ProgressDialog may still be showing once that answer has come.
				assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
			} else if (i == 2) {
				// the start, cleared and typed anew, has no point and no place matches it
				pick(tab, R.id.endEdit, "体育中心");
				// The delete image empties the start field, dropping its point as well.
				tab.findViewById(R.id.startEdit).findViewById(R.id.edit_blue_del_image).performClick();
				// Reset so that the wait below sees only a toast raised by typing "无此地".
				ShadowToast.reset();
				((TextView) tab.findViewById(R.id.startEdit).findViewById(R.id.blue_edit_text)).setText("无此地");
				TestEnv.waitUntil(() -> ShadowToast.getLatestToast() != null);
			}
			tab.findViewById(R.id.searchBtn).performClick();
			assertEquals(expected[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void myLocationIsLocatedAtStartAndThePopupEntryFillsTheStart() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = openTransferTab(home);
		pick(tab, R.id.endEdit, "体育中心");
		// In both passes the search must start from the located point in 乌兰察布市: first with the
		// start field untouched, then after the popup's first entry has replaced 火车站广场.
		for (int i = 0; i < 2; i++) {
			if (i == 1) {
				pick(tab, R.id.startEdit, "火车站广场");
				tab.findViewById(R.id.start_address_point).performClick();
				// The popup is found through the application's shadow as the latest one shown.
				PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				((ListView) popup.getContentView().findViewById(R.id.popwindow_listview)).performItemClick(null, 0, 0);
			}
			assertEquals(home.getString(R.string.hint_info1), field(tab, R.id.startEdit));
			tab.findViewById(R.id.searchBtn).performClick();
			Intent plans = shadowOf(home).getNextStartedActivity();
			assertEquals(RoutePlanList.class.getName(), plans.getComponent().getClassName());
			assertEquals(NEAR_GULOU[0], plans.getDoubleExtra("startLat", 0), 1e-9);
			assertEquals(NEAR_GULOU[1], plans.getDoubleExtra("startLng", 0), 1e-9);
			assertEquals("乌兰察布市", plans.getStringExtra("cityName"));
		}
	}

	@Test
	public void endPopupAfterAClosedStartPopupFillsTheEnd() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = openTransferTab(home);
		// The start popup is opened and closed with its right_btn first, so the end popup must not
		// keep acting for the start.
		tab.findViewById(R.id.start_address_point).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.right_btn).performClick();
		tab.findViewById(R.id.end_address_point).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// for the end the map entry comes first, then 我的位置
		((ListView) popup.getContentView().findViewById(R.id.popwindow_listview)).performItemClick(null, 1, 0);
		// Position 1 of the end popup fills the end field with the located position's text.
		assertEquals(home.getString(R.string.hint_info1), field(tab, R.id.endEdit));
	}
}
