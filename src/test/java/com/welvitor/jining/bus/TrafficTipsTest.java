/*
 * Exercises the 路况 tab, tab index 3 with fragment tag tips: the first page of 10 alerts, loading
 * more by dragging up, the end message, and refreshing by pulling down. Other tests cover the pull
 * header on cancel and on a drag back up, network failures, and an empty first page. The alerts
 * come from BusData.get().alerts, a list shared by every test in this process. A test that changes
 * it changes it back in finally, since later tests expect the first page to start with 【交通管制】.
 * drag sends synthetic touch events straight to the ListView, and rows and messages count only
 * data rows, never headers or footers.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jining.FeedbackActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.config.AppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BusData;

/** The 路况 tab pages the traffic alerts, 10 a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class TrafficTipsTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	// The fragment is added after the tab click, so its view is looked up only once the fragment
	// exists.
	private static ListView openTips(BusQuery activity) {
		((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		TestEnv.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tips") != null);
		return (ListView) activity.getSupportFragmentManager().findFragmentByTag("tips").getView().findViewById(R.id.trafic_info_list);
	}

	/** A finger drag on the list from y0 to y1 and release. */
	private static void drag(ListView list, float y0, float y1) {
		// All events share the down time t and move in five even steps 10 ms apart. Dragging 300
		// to 20 moves by −56 a step: 244, 188, 132, 76, 20, then UP at 20 at t+60.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 5, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y1, 0));
	}

	// The adapter of a list with headers or footers counts those views too, so they are subtracted
	// to leave the data rows.
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String firstRow(ListView list, int id) {
		// getChildAt indexes the views on screen, so this is the first data row only while the
		// list sits at its top.
		return ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(id)).getText().toString();
	}

	/** The messages the list shows, headers and footers left out. */
	private static List<Object> messages(ListView list) {
		// Reads the adapter's items at data positions, so the results can be compared as values
		// across loads.
		List<Object> shown = new ArrayList<Object>();
		for (int i = 0; i < rows(list); i++) {
			shown.add(list.getAdapter().getItem(list.getHeaderViewsCount() + i));
		}
		return shown;
	}

	@Test
	public void pagesOfTenThenLoadMoreThenEndMessage() {
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		ListView list = openTips(activity);
		TestEnv.waitUntil(() -> rows(list) == 10);
		assertEquals("【交通管制】", firstRow(list, R.id.traffic_type));
		assertEquals("2024-05-20 08:30", firstRow(list, R.id.traffic_date));
		// Scrolling to the second-to-last item and idling 100 ms lets the list lay out at its
		// bottom, so the drag up that follows asks for the next page.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(list, 300, 20);
		// The second page adds just 2 alerts, 12 in all.
		TestEnv.waitUntil(() -> rows(list) == 12);
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(list, 300, 20);
		// A third page request finds nothing, so the no_more_traffic_info toast shows and the row
		// count stays at 12.
		TestEnv.waitUntil(() -> activity.getString(R.string.no_more_traffic_info).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, rows(list));
	}

	@Test
	public void pullDownAfterFeedbackAndBackShowsNewAlerts() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		ListView list = openTips(controller.get());
		TestEnv.waitUntil(() -> rows(list) == 10);
		// The first page is kept as a set so that it can be merged with the page loaded after the
		// refresh.
		Set<Object> seen = new HashSet<Object>(messages(list));
		// The title bar's right text view opens FeedbackActivity; the activity is then cycled back
		// to resumed as if returning from it.
		controller.get().getSupportFragmentManager().findFragmentByTag("tips").getView().findViewById(R.id.app_right_textview).performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().restart().start().resume();

		Map<String, String> alert = new HashMap<String, String>();
		alert.put("atcTypeName", "临时停运");
		alert.put("atcContent", "5路暂停运营");
		// The test expects this alert, dated 2099, as the first row after the refresh.
		alert.put("updateDate", "2099-01-01 07:00:00");
		List<Map<String, String>> alerts = BusData.get().alerts;
		alerts.add(alert);
		try {
			// Dragging from 20 down to 300 at the list top pulls the header down and asks for a
			// fresh first page.
			drag(list, 20, 300);
			TestEnv.waitUntil(() -> "【临时停运】".equals(firstRow(list, R.id.traffic_type)));
			assertEquals(10, rows(list));
			// the nine messages both loads show count once in a set
			seen.addAll(messages(list));
			// 10 old and 10 new messages sharing nine make 11. The items of separate loads must be
			// equal by value, or the set would hold 20.
			assertEquals(11, seen.size());
		} finally {
			alerts.remove(alert);
		}
	}

	@Test
	public void pullCancelledByAParentCollapsesTheHeader() {
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		ListView list = openTips(activity);
		TestEnv.waitUntil(() -> rows(list) == 10);
		// The header is the progress bar's parent, and its top padding decides how much of it
		// shows; hidden is the padding when it is closed.
		View head = (View) list.findViewById(R.id.head_progressBar).getParent();
		int hidden = head.getPaddingTop();
		// a parent takes over the pull: the list gets CANCEL, not UP
		long t = SystemClock.uptimeMillis();
		// Moves of 30 px each take the finger from 20 to 110.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int i = 1; i <= 3; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + i * 30, 0));
		}
		// The pull has already opened the header part way before any release.
		assertTrue(head.getPaddingTop() > hidden);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_CANCEL, 50, 110, 0));
		// CANCEL must close the header just as an UP short of a refresh would.
		assertEquals(hidden, head.getPaddingTop());
	}

	@Test
	public void dragUpDuringARefreshStillClosesTheHeader() {
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		ListView list = openTips(activity);
		TestEnv.waitUntil(() -> rows(list) == 10);
		View head = (View) list.findViewById(R.id.head_progressBar).getParent();
		int hidden = head.getPaddingTop();
		// A full pull from 20 to 300 opens the header all the way, to padding 0.
		drag(list, 20, 300);
		assertEquals(0, head.getPaddingTop());
		// the finger goes back up before the refresh answers
		drag(list, 300, 20);
		// Once the progress dialog of the refresh has gone, the header must be closed again.
		TestEnv.waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(hidden, head.getPaddingTop());
	}

	@Test
	public void pullDownAfterANetworkFailureRefreshesAndAFailureAfterLeavingShowsNothing() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		ListView list = openTips(controller.get());
		TestEnv.waitUntil(() -> rows(list) == 10);
		String server = AppConfig.serverUrl;
		// no server answers there: the network is down
		AppConfig.serverUrl = "http://127.0.0.1:1/";
		try {
			drag(list, 20, 300);
			// The failure alert replaces the progress dialog, so waiting until the latest dialog
			// is no ProgressDialog gives the failure message.
			TestEnv.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			assertEquals(controller.get().getString(R.string.no_network_message2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

			// the network is back: the next pull-down refreshes
			AppConfig.serverUrl = server;
			// Changing the first alert's type lets the first row show that this pull did refresh.
			BusData.get().alerts.get(0).put("atcTypeName", "临时停运");
			drag(list, 20, 300);
			TestEnv.waitUntil(() -> "【临时停运】".equals(firstRow(list, R.id.traffic_type)));

			// down again, and the screen closed before the failure arrives
			AppConfig.serverUrl = "http://127.0.0.1:1/";
			// There is no assertion after this: the test passes if the failure that arrives after
			// destroy throws nothing while TestEnv.settle lets it run.
			drag(list, 20, 300);
			controller.pause().stop().destroy();
			TestEnv.settle();
		} finally {
			AppConfig.serverUrl = server;
			// Restores the type that pagesOfTenThenLoadMoreThenEndMessage expects in the first
			// row.
			BusData.get().alerts.get(0).put("atcTypeName", "交通管制");
		}
	}

	@Test
	public void failedFirstPageShowsEmptyMessage() {
		List<Map<String, String>> alerts = BusData.get().alerts;
		// A copy of the alerts is kept so that clearing the list, to give an empty first page, can
		// be undone in finally.
		List<Map<String, String>> saved = new ArrayList<Map<String, String>>(alerts);
		alerts.clear();
		try {
			BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
			ListView list = openTips(activity);
			// The wait skips the progress dialog and ends once the dialog with a message shows.
			TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			assertEquals(activity.getString(R.string.traffic_info_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals(0, rows(list));
		} finally {
			alerts.addAll(saved);
		}
	}
}
