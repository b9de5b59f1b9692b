/*
 * Covers station search on the 站点 tab: the results list, the BusQuery_StationDetail screen a
 * result opens, the live line and back button on that screen, and the history that outlives pause
 * and resume. Further tests cover deleting a history row, a name with no match, a failure that
 * arrives after the screen is gone, and StationListView taking a new list. openStationTab and list
 * are package-visible so that other tests, such as StationLineInfoTest, reach the same views.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.bus.listview.StationListView;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;
import com.welvitor.jining.util.http.resultobj.BusStationListInfo;
import com.welvitor.jining.util.store.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Station search on the 站点 tab, its history, and the station detail it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class StationSearchTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	/** Opens the 站点 tab; child 0 of the query area is the history, 1 the results, 2 the nearby list. */
	static View openStationTab(BusQuery activity) {
		((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		// The condition holds at once, so the tab switch gets just one pass of TestEnv.waitUntil
		// before the fragment tagged station is looked up.
		TestEnv.waitUntil(() -> true);
		return activity.getSupportFragmentManager().findFragmentByTag("station").getView();
	}

	// The child index picks the panel, and every panel keeps its list under the same id
	// lv_station_info. For example, child 1 gives the results list.
	static ListView list(View stationTab, int child) {
		ViewGroup queryArea = (ViewGroup) stationTab.findViewById(R.id.busquery_station_queryarea);
		return (ListView) queryArea.getChildAt(child).findViewById(R.id.lv_station_info);
	}

	// Sets the text and then presses the button; an empty name brings the history panel up instead
	// of results.
	private static void search(View stationTab, String name) {
		((TextView) stationTab.findViewById(R.id.blue_edit_text)).setText(name);
		stationTab.findViewById(R.id.busquery_station_button).performClick();
	}

	@Test
	public void foundStationOpensDetailWhosePanelOpensLiveLineAndStaysInHistory() {
		// The controller is kept so the same activity can be paused and resumed later in the test.
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		BusQuery activity = controller.get();
		View tab = openStationTab(activity);
		search(tab, "鼓");
		ListView results = list(tab, 1);
		// Results arrive from the server after the click, so the count is read only once it is
		// above 0.
		TestEnv.waitUntil(() -> results.getAdapter().getCount() > 0);
		assertEquals(1, results.getAdapter().getCount());
		results.performItemClick(null, 0, 0);
		Intent detailIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BusQuery_StationDetail.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals("鼓楼", detailIntent.getStringExtra("stationname"));

		// 鼓楼: 1路 and 11路 both ways, 5路 only in direction 2; rows of one line merge into one entry
		BusQuery_StationDetail detail = Robolectric.buildActivity(BusQuery_StationDetail.class, detailIntent).setup().get();
		TextView count = (TextView) detail.findViewById(R.id.tv_line_count);
		// The detail screen fills its line count after a load, so an empty text means it hasn't
		// answered yet.
		TestEnv.waitUntil(() -> count.getText().length() > 0);
		assertEquals("共3条线路", count.getText().toString());
		assertEquals("鼓楼", ((TextView) detail.findViewById(R.id.tv_line_name)).getText().toString());
		ListView lines = (ListView) detail.findViewById(R.id.busquery_station_list);
		View first = lines.getAdapter().getView(0, null, lines);
		assertEquals("1路", ((TextView) first.findViewById(R.id.busquery_line_detail_name)).getText().toString());
		assertEquals("火车站—人民医院", ((TextView) first.findViewById(R.id.busquery_line_right_tv_stationname)).getText().toString());
		// The first entry's right panel gives the remaining stations and the minutes until the bus
		// arrives.
		assertEquals("剩余2站,约5分钟后到站", ((TextView) first.findViewById(R.id.busquery_line_detail_arrive_right_time)).getText().toString());
		View third = lines.getAdapter().getView(2, null, lines);
		assertEquals("5路", ((TextView) third.findViewById(R.id.busquery_line_detail_name)).getText().toString());
		// 5路 runs in one direction only, so of its two panels only the left one shows.
		assertEquals(View.GONE, third.findViewById(R.id.busquery_line_detail_arrive_right_ll).getVisibility());
		assertEquals(View.VISIBLE, third.findViewById(R.id.busquery_line_detail_arrive_left_ll).getVisibility());

		// The left panel, the one 5路 keeps, must open the live line with flagsx 2.
		first.findViewById(R.id.busquery_line_detail_arrive_left_ll).performClick();
		Intent live = shadowOf(detail).getNextStartedActivity();
		assertEquals(BusQuery_LiveBus.class.getName(), live.getComponent().getClassName());
		assertEquals("1路", live.getStringExtra("line_name"));
		assertEquals("L001", live.getStringExtra("line_id"));
		assertEquals(2, live.getIntExtra("flagsx", 0));
		// The back text view starts BusQuery and also finishes the detail screen.
		detail.findViewById(R.id.app_left_textview).performClick();
		assertEquals(BusQuery.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());

		// history goes to the database on pause and comes back from it on resume
		controller.pause().stop().restart().start().resume();
		// An empty search swaps panels: history shows and the results panel is hidden.
		search(tab, "");
		ListView history = list(tab, 0);
		assertEquals(View.VISIBLE, ((View) history.getParent()).getVisibility());
		assertEquals(View.GONE, ((View) results.getParent()).getVisibility());
		assertEquals("鼓楼", ((NameSourceModel) history.getAdapter().getItem(0)).getName());
		history.performItemClick(null, 0, 0);
		assertEquals("鼓楼", shadowOf(activity).getNextStartedActivity().getStringExtra("stationname"));
	}

	@Test
	public void afterDeletingAHistoryRowTheRowTappedOpensItsOwnStation() {
		// The rows are stored before BusQuery is built, so the history it shows can only have come
		// from the database, in the order 鼓楼, 体育馆.
		ArrayList<NameSourceModel> stored = new ArrayList<NameSourceModel>();
		for (String name : new String[] {"鼓楼", "体育馆"}) {
			NameSourceModel model = new NameSourceModel();
			model.setName(name);
			stored.add(model);
		}
		DatabaseManager.getInstance().getStationHistoryDao().insertAll(stored);
		BusQuery activity = Robolectric.buildActivity(BusQuery.class).setup().get();
		ListView history = list(openStationTab(activity), 0);
		// Row 0's holder deletes 鼓楼. The tap that follows at position 0 must then open 体育馆, the
		// row now at that position, and not the deleted one.
		history.getAdapter().getView(0, null, history).findViewById(R.id.holder).performClick();
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(null, 0, 0);
		assertEquals("体育馆", shadowOf(activity).getNextStartedActivity().getStringExtra("stationname"));
	}

	@Test
	public void unknownNameShowsMessage() {
		View tab = openStationTab(Robolectric.buildActivity(BusQuery.class).setup().get());
		search(tab, "机场");
		// The message dialog comes after the server answers.
		TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("未找到相关站点", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, list(tab, 1).getAdapter().getCount());
	}

	@Test
	public void failureArrivingAfterTheScreenClosedShowsNothing() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		View tab = openStationTab(controller.get());
		// serverUrl is a static field that every later test reads, so it is saved here and
		// restored in finally whatever happens.
		String server = AppConfig.serverUrl;
		// no server answers there: the network is down
		AppConfig.serverUrl = "http://127.0.0.1:1/";
		try {
			search(tab, "鼓");
			// The screen is destroyed before the failed request can report back.
			controller.pause().stop().destroy();
			// Once the pending work has run, no toast may have appeared for the failure.
			TestEnv.settle();
			assertNull(ShadowToast.getLatestToast());
		} finally {
			AppConfig.serverUrl = server;
		}
	}

	@Test
	public void resultListShowsANewlyBuiltList() {
		// Built on the application context, outside any activity, to check the view on its own.
		StationListView results = new StationListView(RuntimeEnvironment.getApplication());
		ListView list = (ListView) results.createView().findViewById(R.id.lv_station_info);
		// Binding an empty list and then updating with one item must leave the shown list's
		// adapter with 1 row, not with the list that was bound first.
		results.bindData(new ArrayList<BusStationListInfo>(), null);
		results.updateData(new ArrayList<BusStationListInfo>(List.of(new BusStationListInfo())));
		assertEquals(1, list.getAdapter().getCount());
	}
}
