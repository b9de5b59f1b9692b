/*
 * Tests the 线路 tab search and the live line screen it opens, and provides helpers that the other
 * bus tests import. searchAndTap types a query, runs the search, waits for results, picks the row
 * by line name and returns the recorded intent. openLine builds BusQuery_LiveBus from that intent
 * and waits for its stations. row and text read a single station row and a TextView's text. Every
 * read of search results polls through TestEnv.waitUntil, because the answers arrive
 * asynchronously.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.bus.listview.BusLineView;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.util.http.resultobj.BusLineListInfo;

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

/** A line searched on BusQuery's 线路 tab opens the live line with its stations and vehicles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class LineSearchTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	/** Searches query on home's 线路 tab and returns the intent that tapping lineName's row starts. */
	static Intent searchAndTap(BusQuery home, String query, String lineName) {
		// The tab fragment is found by its "line" tag. Its view exists only after the activity's
		// setup has run, which every caller does first.
		View tab = home.getSupportFragmentManager().findFragmentByTag("line").getView();
		((TextView) tab.findViewById(R.id.blue_edit_text)).setText(query);
		tab.findViewById(R.id.busquery_line_button).performClick();
		ListView results = (ListView) tab.findViewById(R.id.lv_line_info);
		// This waits for any result rather than a fixed count, so the helper works for every
		// query. The loop below then relies on lineName being among the rows.
		TestEnv.waitUntil(() -> results.getAdapter().getCount() > 0);
		int row = 0;
		// Rows are matched by name, not position. For example, the query "1" returns two lines and
		// "1路" is picked wherever it sits. The loop has no bound of its own, so lineName must be
		// present in the results.
		while (!lineName.equals(((BusLineListInfo) results.getAdapter().getItem(row)).getBusLineName())) {
			row++;
		}
		// A null view and id 0 are enough to fire the list's item-click listener for that
		// position. The activity it starts is only recorded by Robolectric and is read back on the
		// next line.
		results.performItemClick(null, row, 0);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Opens the live line for lineName as the app does, from the search on BusQuery, and waits for its stations. */
	static BusQuery_LiveBus openLine(String lineName) {
		// The query and the row name are the same string, so the search for lineName must return a
		// row named exactly lineName.
		Intent intent = searchAndTap(Robolectric.buildActivity(BusQuery.class).setup().get(), lineName, lineName);
		BusQuery_LiveBus live = Robolectric.buildActivity(BusQuery_LiveBus.class, intent).setup().get();
		ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
		TestEnv.waitUntil(() -> stations.getAdapter().getCount() > 0);
		return live;
	}

	// getView with a null convertView inflates a fresh row bound to the adapter's current data. It
	// therefore reflects the data at call time, not a recycled on-screen view.
	static View row(BusQuery_LiveBus live, int position) {
		ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
		return stations.getAdapter().getView(position, null, stations);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void searchOpensLiveLineWithStationsAndVehicleMarks() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		// The query "1" matches two lines, as asserted below, which is why the row is chosen by
		// name.
		Intent intent = searchAndTap(home, "1", "1路");
		View tab = home.getSupportFragmentManager().findFragmentByTag("line").getView();
		assertEquals(2, ((ListView) tab.findViewById(R.id.lv_line_info)).getAdapter().getCount());
		assertEquals("L001", intent.getStringExtra("line_id"));

		BusQuery_LiveBus live = Robolectric.buildActivity(BusQuery_LiveBus.class, intent).setup().get();
		ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
		// The wait covers row 2's note as well as the count. This ensures the vehicle marks have
		// been applied to the rows, not just the station names, before any assert runs.
		TestEnv.waitUntil(() -> stations.getAdapter().getCount() > 2 && "在途中".equals(text(row(live, 2), R.id.busquery_live_note)));
		View screen = live.getWindow().getDecorView();
		assertEquals("1路", text(screen, R.id.busquery_live_line_name));
		assertEquals("火车站", text(screen, R.id.busquery_live_line_start));
		assertEquals("人民医院", text(screen, R.id.busquery_live_line_end));
		assertEquals("(06:30-21:00)", text(screen, R.id.busquery_live_line_time));
		assertEquals(8, stations.getAdapter().getCount());
		assertEquals("解放南路", text(row(live, 2), R.id.busquery_live_content));
		assertEquals("已到站", text(row(live, 5), R.id.busquery_live_note));
		// A station with no vehicle shows an empty note rather than any placeholder text.
		assertEquals("", text(row(live, 4), R.id.busquery_live_note));
	}

	@Test
	public void failureArrivingAfterTheScreenClosedShowsNothing() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		View tab = controller.get().getSupportFragmentManager().findFragmentByTag("line").getView();
		// AppConfig.serverUrl is a static field shared by every test in the process. It is saved
		// here and restored in finally so later tests reach the usual server.
		String server = AppConfig.serverUrl;
		// no server answers there: the network is down
		AppConfig.serverUrl = "http://127.0.0.1:1/";
		try {
			((TextView) tab.findViewById(R.id.blue_edit_text)).setText("1");
			tab.findViewById(R.id.busquery_line_button).performClick();
			// The screen is torn down right after the search starts, so the failure can only
			// arrive after the activity is destroyed.
			controller.pause().stop().destroy();
			TestEnv.settle();
			// The newest dialog is still the search's progress dialog. This shows that no error
			// alert was opened on the destroyed screen.
			assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		} finally {
			AppConfig.serverUrl = server;
		}
	}

	@Test
	public void noMatchShowsWarningTipWhoseButtonRetries() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		View tab = home.getSupportFragmentManager().findFragmentByTag("line").getView();
		((TextView) tab.findViewById(R.id.blue_edit_text)).setText("99");
		tab.findViewById(R.id.busquery_line_button).performClick();
		// "99" matches no line, so the warning tip replaces the result list.
		TestEnv.waitUntil(() -> tab.findViewById(R.id.ll_warn_tip).getVisibility() == View.VISIBLE);
		ListView results = (ListView) tab.findViewById(R.id.lv_line_info);
		assertEquals(View.GONE, results.getVisibility());

		((TextView) tab.findViewById(R.id.blue_edit_text)).setText("11");
		// The retry button searches again with the edit text's current content, "11", which yields
		// one line and hides the tip.
		tab.findViewById(R.id.btn_warn_tip).performClick();
		TestEnv.waitUntil(() -> results.getVisibility() == View.VISIBLE);
		assertEquals(1, results.getAdapter().getCount());
		assertEquals(View.GONE, tab.findViewById(R.id.ll_warn_tip).getVisibility());
	}

	@Test
	public void resultPanelShowsANewlyBuiltList() {
		// The panel is built directly, outside any activity. Binding an empty list and then
		// updating with a new one-item list shows that the adapter displays the new list, not the
		// one first bound.
		BusLineView panel = new BusLineView(RuntimeEnvironment.getApplication());
		ListView list = (ListView) panel.createView().findViewById(R.id.lv_line_info);
		panel.bindData(new ArrayList<BusLineListInfo>(), null);
		panel.updateData(new ArrayList<BusLineListInfo>(List.of(new BusLineListInfo())));
		assertEquals(1, list.getAdapter().getCount());
	}
}
