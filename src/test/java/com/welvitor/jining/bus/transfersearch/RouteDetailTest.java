/*
 * Opens the detail of the first route plan through RoutePlanTest's helpers and checks its step
 * views and the station list of the ride. It also checks that sharing shows a toast and that
 * collecting offers the route's streets. Collecting needs at least one street chosen. answer
 * presses the dialog's positive button and waits for the message that replaces the progress
 * dialog. TestEnv.freshProcess runs once before the tests.
 */
package com.welvitor.jining.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The route detail of a plan, its stations, sharing and collecting the route's streets. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void stepsOfThePlanAndTheStationsOfARideAndSharing() {
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(RoutePlanTest.TRAIN_TO_STADIUM), 0);
		// Each child of this layout is one step of the plan, shown in order.
		ViewGroup steps = (ViewGroup) detail.findViewById(R.id.route_detail_linearLayout);
		// start, walk + 1路, the last walk, end
		assertEquals(4, steps.getChildCount());
		View ride = steps.getChildAt(1);
		assertEquals("火车站", text(ride, R.id.transit_step_start_station_textview));
		assertEquals("1路", text(ride, R.id.transit_step_line_textview));
		// The step says 5站 while four stations are listed between its two ends below.
		assertEquals("5站", text(ride, R.id.transit_step_pass_stations_num_textview));
		assertEquals("体育馆站", text(ride, R.id.transit_step_end_station_textview));
		// The step after the ride hides its start row.
		assertEquals(View.GONE, steps.getChildAt(2).findViewById(R.id.transit_step_start_linearlayout).getVisibility());

		// The stations are loaded after the tap, so the count is read only once it is above 0.
		ride.findViewById(R.id.transit_step_guid_ll).performClick();
		ViewGroup stations = (ViewGroup) ride.findViewById(R.id.transit_step_stations_linearLayout);
		TestEnv.waitUntil(() -> stations.getChildCount() > 0);
		String[] between = {"客运中心", "解放南路", "万达广场", "鼓楼"};
		assertEquals(between.length, stations.getChildCount());
		for (int i = 0; i < between.length; i++) {
			assertEquals(between[i], text(stations.getChildAt(i), R.id.rail_station_name));
		}

		detail.findViewById(R.id.route_share_btn).performClick();
		TestEnv.waitUntil(() -> ShadowToast.getLatestToast() != null);
		// Sharing reports through a toast naming the platform it shared to.
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingTheLineNameShowsTheStationsOfThatStep() {
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(RoutePlanTest.TRAIN_TO_STADIUM), 0);
		View ride = ((ViewGroup) detail.findViewById(R.id.route_detail_linearLayout)).getChildAt(1);
		ViewGroup stations = (ViewGroup) ride.findViewById(R.id.transit_step_stations_linearLayout);
		// Two taps must leave the list shown with its four stations, not hidden again and not
		// filled twice.
		for (int tap = 0; tap < 2; tap++) {
			// a second tap keeps the list shown
			ride.findViewById(R.id.transit_step_line_textview).performClick();
			TestEnv.waitUntil(() -> stations.getChildCount() > 0);
			assertEquals(View.VISIBLE, ride.findViewById(R.id.transit_step_stations_scrollview).getVisibility());
			assertEquals(4, stations.getChildCount());
			assertEquals("客运中心", text(stations.getChildAt(0), R.id.rail_station_name));
		}
	}

	@Test
	public void collectingPostsTheChosenStreetsAndNeedsOne() {
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(RoutePlanTest.TRAIN_TO_STADIUM), 0);
		detail.findViewById(R.id.route_collect_btn).performClick();
		// The collect dialog fills its street list after a load, so the wait ends once that list
		// view is in the latest dialog.
		TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.route_collection_listView) != null);
		AlertDialog collect = ShadowAlertDialog.getLatestAlertDialog();
		ListView roads = (ListView) collect.findViewById(R.id.route_collection_listView);
		// the route's points geocode to 站前街 (start), 体育路 (end) and 新华街 (万达广场, the middle of the ride)
		assertEquals(3, roads.getAdapter().getCount());
		// With no street chosen, pressing 收藏 answers with collection_str6.
		assertEquals(detail.getString(R.string.collection_str6), answer(collect));

		detail.findViewById(R.id.route_collect_btn).performClick();
		// Rows 0 and 2 are chosen through detached row views, and the answer must count 2 streets.
		for (int row : new int[] {0, 2}) {
			roads.getAdapter().getView(row, null, roads).findViewById(R.id.app_list_item_relativeLayout1).performClick();
		}
		assertEquals("收藏成功，共2条道路", answer(collect));
	}

	@Test
	public void aShortRideGivesTheStreetOfTheStationBetweenItsEnds() {
		// 1路 over four stations, 万达广场, 鼓楼, 体育馆 and 市政府: the middle one, 体育馆, lies on 体育路
		RouteDetailActivity detail = RoutePlanTest.detail(RoutePlanTest.plans(41.0035, 113.1773, 41.009480, 113.195673), 0);
		detail.findViewById(R.id.route_collect_btn).performClick();
		assertTrue(RoutePlanTest.roads().contains("体育路"));
	}

	/** Presses 收藏 and returns the message of the dialog that answers. */
	private static String answer(AlertDialog collect) {
		collect.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The message is read only once a dialog with a message is up and it is not a
		// ProgressDialog.
		TestEnv.waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
