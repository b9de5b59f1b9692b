/*
 * Covers the live line screen: arrival texts in an expanded row, the first-use help, line ads and
 * the direction switch. Most tests reach the screen through LineSearchTest.openLine. The ad test
 * instead runs its own HttpServer and points AppConfig.serverUrl at it, restoring the URL and
 * stopping the server in finally. System properties set here are cleared in finally so no other
 * test sees them.
 */
package com.welvitor.jining.bus;

import static com.welvitor.jining.bus.LineSearchTest.row;
import static com.welvitor.jining.bus.LineSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The live line's arrival estimates and its direction switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class LiveLineTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	// The arrival texts are trimmed so the asserts compare only the visible words, not surrounding
	// spacing.
	private static String next(BusQuery_LiveBus live, int position, int id) {
		return text(row(live, position), id).trim();
	}

	@Test
	public void tappedStationShowsNextAndNextNextArrival() {
		// The expected departures, 07:10 and 07:20 for the first station, follow from this time of
		// 07:05.
		System.setProperty("standin.time", "07:05");
		try {
			BusQuery_LiveBus live = LineSearchTest.openLine("1路");
			ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
			// Tapping position 4 expands that row. Its arrival lines fill in later, hence the wait
			// on a non-empty next-vehicle text.
			stations.performItemClick(null, 4, 0);
			TestEnv.waitUntil(() -> !next(live, 4, R.id.busquery_live_during_next).isEmpty());
			assertEquals(View.VISIBLE, row(live, 4).findViewById(R.id.busquery_live_during).getVisibility());
			// The next vehicle is two stations away. With no second vehicle, the row falls back to
			// 暂无车辆信息.
			assertEquals("下一辆: 约5 分钟 2 站", next(live, 4, R.id.busquery_live_during_next));
			assertEquals("下下辆: 暂无车辆信息", next(live, 4, R.id.busquery_live_during_nnext));

			// the first station shows the planned departures instead
			stations.performItemClick(null, 0, 0);
			TestEnv.waitUntil(() -> !next(live, 0, R.id.busquery_live_during_next).isEmpty());
			assertEquals("下一辆: 07:10发车", next(live, 0, R.id.busquery_live_during_next));
			assertEquals("下下辆: 07:20发车", next(live, 0, R.id.busquery_live_during_nnext));
			// After row 0 is expanded, row 4's panel is GONE, so only one row's arrival panel is
			// open at a time.
			assertEquals(View.GONE, row(live, 4).findViewById(R.id.busquery_live_during).getVisibility());
		} finally {
			System.clearProperty("standin.time");
		}
	}

	@Test
	public void firstExpandedRowShowsTheHelp() {
		// first use: the help flag is still set
		AppPrefs.getInstance().setBusCollectionHelpFlag(true);
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		((ListView) live.findViewById(R.id.busquery_live_lv)).performItemClick(null, 4, 0);
		// There is no wait: the help is visible as soon as the row expands.
		assertEquals(View.VISIBLE, row(live, 4).findViewById(R.id.busquery_live_introduce).getVisibility());
		// The flag is cleared once the help has been shown, so later expands do not show it again.
		assertFalse(AppPrefs.getInstance().getBusCollectionHelpFlag());
		TestEnv.settle();
	}

	@Test
	public void stationWithAnEmptyAdListTakesTheLineAd() throws Exception {
		// a server whose line has an ad and whose first station an empty ad list; the stand-in sends no ads
		byte[] line = ("{\"busLine\":{\"busLineName\":\"1路\",\"busLineId\":\"L001\",\"flag\":1,\"ADV_LINE\":[{\"ADVER_TEXT\":\"文明乘车\"}],"
				+ "\"stations\":[{\"stationName\":\"火车站\",\"strank\":0,\"ADV_STATION\":[]},{\"stationName\":\"客运中心\",\"strank\":1}]}}").getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system choose a free port, which is read back through getAddress. A
		// backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only requests whose path ends in queryBusLineInfo.json get the line; every other
			// request gets "{}".
			byte[] body = exchange.getRequestURI().getPath().endsWith("queryBusLineInfo.json") ? line : "{}".getBytes(StandardCharsets.UTF_8);
			// The exact body length is passed, so the response is sent with a fixed length before
			// the body is written and the exchange closed.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String standin = AppConfig.serverUrl;
		AppConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			// The intent is built by hand with line_name and line_id, skipping the search, so only
			// this server's line data is used.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusQuery_LiveBus.class).putExtra("line_name", "1路").putExtra("line_id", "L001");
			BusQuery_LiveBus live = Robolectric.buildActivity(BusQuery_LiveBus.class, intent).setup().get();
			ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
			// The JSON has two stations, so a count of 2 means the line data has been applied.
			TestEnv.waitUntil(() -> stations.getAdapter().getCount() == 2);
			// Station 0's ADV_STATION is an empty list, so its row shows the line's ADVER_TEXT
			// instead.
			assertEquals("文明乘车", text(row(live, 0), R.id.busquery_live_ad_text));
			TestEnv.settle();
		} finally {
			AppConfig.serverUrl = standin;
			// stop(0) closes the server without waiting for open exchanges.
			server.stop(0);
		}
	}

	@Test
	public void switchShowsOtherDirectionWithVehicleCount() {
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		// The change button loads the opposite direction, which swaps the start and end names
		// asserted below.
		live.findViewById(R.id.busquery_live_button_change).performClick();
		ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
		// Waiting for row 1's note_in to read "2" makes sure the vehicle data for the new
		// direction has arrived, not just its stations.
		TestEnv.waitUntil(() -> stations.getAdapter().getCount() > 1 && "2".equals(text(row(live, 1), R.id.busquery_live_note_in)));
		View screen = live.getWindow().getDecorView();
		assertEquals("人民医院", text(screen, R.id.busquery_live_line_start));
		assertEquals("火车站", text(screen, R.id.busquery_live_line_end));
		assertEquals("市政府", text(row(live, 1), R.id.busquery_live_content));
		assertEquals("在途中", text(row(live, 1), R.id.busquery_live_note));
	}

	@Test
	public void emptyFirstDirectionFallsBackOnceThenToasts() {
		// 5路 runs only its return direction
		BusQuery_LiveBus live = LineSearchTest.openLine("5路");
		ListView stations = (ListView) live.findViewById(R.id.busquery_live_lv);
		// No wait is needed here because openLine already waited for stations. The four rows
		// belong to the return direction, reached through the one fallback.
		assertEquals(4, stations.getAdapter().getCount());
		assertEquals("家乐福", text(row(live, 0), R.id.busquery_live_content));

		// Switching now goes to the direction with no data. There is no second fallback, so a
		// toast appears and the list is left empty.
		live.findViewById(R.id.busquery_live_button_change).performClick();
		TestEnv.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该线路此方向无数据，请点击返程查看", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stations.getAdapter().getCount());
	}
}
