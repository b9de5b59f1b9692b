/*
 * Drives RoutePlanList with the extras the transfer tab sends and checks what each tab's list
 * shows, what a tapped row starts, what the street dialog lists, and how a search with no result
 * is reported. The static helpers are shared: plans builds the activity, page waits for a tab's
 * list to get an adapter, and detail taps a first-tab row and builds the RouteDetailActivity it
 * starts. RouteMapTest and WalkNavigationTest call these helpers, so changing their signatures
 * affects those classes too. page reads the private field pageViews by reflection, so renaming
 * that field breaks every caller.
 */
package com.welvitor.jining.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.util.http.resultobj.PathObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The route plans, opened with the extras the 换乘 tab sends (TransferTest checks them). */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

	/** 火车站广场 and 体育中心 of the data set: 1路 joins them. */
	static final double[] TRAIN_TO_STADIUM = {41.008311, 113.143512, 41.008851, 113.185832};

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	/**
	 * Takes start latitude, start longitude, end latitude and end longitude in that order; setup()
	 * runs the activity through create, start and resume before it is returned.
	 */
	static RoutePlanList plans(double... startEnd) {
		return Robolectric.buildActivity(RoutePlanList.class, request(startEnd)).setup().get();
	}

	/**
	 * Needs at least four values: fewer throw ArrayIndexOutOfBoundsException, and extra ones are
	 * ignored. The names 起点 and 终点 are the ones the failure message in
	 * noLineJoiningThePairShowsTheFailure quotes.
	 */
	private static Intent request(double... startEnd) {
		return new Intent(RuntimeEnvironment.getApplication(), RoutePlanList.class)
				.putExtra("start", "起点").putExtra("end", "终点").putExtra("cityName", "乌兰察布市")
				.putExtra("startLat", startEnd[0]).putExtra("startLng", startEnd[1])
				.putExtra("endLat", startEnd[2]).putExtra("endLng", startEnd[3]);
	}

	/** Waits for the dialog of a route's streets and returns the streets it lists. */
	static List<String> roads() {
		// The latest dialog may be one that was already dismissed, as after the first tap in
		// dailyRoutineRowsListTheStreetsOfTheRowTapped, so the wait also requires it to be showing
		// and to hold the list.
		TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.route_collection_listView) != null);
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.route_collection_listView);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a PathObj, and the dialog's street is its road name.
			names.add(((PathObj) list.getAdapter().getItem(i)).getroadName());
		}
		return names;
	}

	/** The list of a tab's page, once its search has answered. */
	static ListView page(RoutePlanList plans, int tab) {
		// pageViews holds one page per tab, and the tab index given here picks the page.
		List<View> pages = ReflectionHelpers.getField(plans, "pageViews");
		ListView list = (ListView) pages.get(tab).findViewById(R.id.route_plan_list);
		// A null adapter is taken to mean that this tab's search has not answered yet, so the
		// helper polls until one is set.
		TestEnv.waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps a row of the first tab and opens the route detail it starts. */
	static RouteDetailActivity detail(RoutePlanList plans, int row) {
		ListView list = page(plans, 0);
		// getView builds a row for performItemClick to hand to the listener, together with the row
		// position and id 0.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		Intent intent = shadowOf(plans).getNextStartedActivity();
		return Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
	}

	@Test
	public void eachTabListsItsPlansAndARowOpensTheDetail() {
		RoutePlanList plans = plans(TRAIN_TO_STADIUM);
		// The first tab's first row is the direct 1路 trip; item2 must read like 约12分钟，3公里 5站, with
		// any number of minutes.
		Map<?, ?> row = (Map<?, ?>) page(plans, 0).getAdapter().getItem(0);
		assertEquals("1路", row.get("item1"));
		assertTrue(row.get("item2").toString(), row.get("item2").toString().matches("约\\d+分钟，3公里 5站"));

		((ViewGroup) plans.findViewById(R.id.tab_ll)).getChildAt(2).performClick();
		ListView transfers = page(plans, 2);
		assertEquals(1, transfers.getAdapter().getCount());
		transfers.performItemClick(transfers.getAdapter().getView(0, null, transfers), 0, 0);
		Intent detail = shadowOf(plans).getNextStartedActivity();
		assertEquals(RouteDetailActivity.class.getName(), detail.getComponent().getClassName());
		// plan_index is the tapped row's position, 0 here; the detail title must equal the first
		// tab's item2, so both tabs describe the same single plan.
		assertEquals(0, detail.getIntExtra("plan_index", -1));
		assertEquals(row.get("item2"), detail.getStringExtra("detail_title"));
	}

	@Test
	public void aSearchAnsweringAfterTheTabChangedFillsItsOwnTab() {
		RoutePlanList plans = plans(TRAIN_TO_STADIUM);
		// Waiting for the first tab here means its answer is already in, so only the third tab's
		// search can still be pending when the tabs change.
		page(plans, 0);
		ViewGroup tabs = (ViewGroup) plans.findViewById(R.id.tab_ll);
		// the 少换乘 search is still out when the user goes back to the first tab
		tabs.getChildAt(2).performClick();
		tabs.getChildAt(0).performClick();
		// The third tab was left before its search answered, yet it must still fill with 1路, so an
		// answer lands in the tab that asked for it and not in the tab currently shown.
		assertEquals("1路", ((Map<?, ?>) page(plans, 2).getAdapter().getItem(0)).get("item1"));
	}

	@Test
	public void dailyRoutineRowsListTheStreetsOfTheRowTapped() {
		// 1路 from 万达广场 (新华街), then 5路 from 鼓楼 (民主路), both to 市政府
		Intent intent = request(41.0035, 113.1773, 41.009480, 113.195673).putExtra("daily_routine_set", true);
		RoutePlanList plans = Robolectric.buildActivity(RoutePlanList.class, intent).setup().get();
		ListView list = page(plans, 0);
		// With daily_routine_set, a row tap opens the street dialog that roads() waits for and
		// reads.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(roads().contains("民主路"));
		// Dismissing is needed before the second tap, because roads() waits for a showing dialog
		// and would otherwise read the first dialog again.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertTrue(roads().contains("民主路"));
	}

	@Test
	public void noLineJoiningThePairShowsTheFailure() {
		// 集宁一中东门 to 人民医院门诊楼: no line stops within walking distance of both
		RoutePlanList plans = plans(40.985468, 113.174510, 41.010201, 113.205495);
		// No list is awaited here; the failure appears as an AlertDialog whose message quotes the
		// start and end names from the extras.
		TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("从“起点”到“终点”"));
	}
}
