package com.welvitor.jining.bus;

import static com.welvitor.jining.bus.LineSearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Collecting a station on the live line, saved and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class CollectStationTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static boolean collected(BusQuery_LiveBus live, int position) {
		// The collect view's selected state is the mark the server data and clicks control.
		return row(live, position).findViewById(R.id.busquery_live_collect).isSelected();
	}

	@Test
	public void collectThenUncollectStation() {
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		// the server's collected stations of the line are marked once loaded
		TestEnv.waitUntil(() -> collected(live, 3));
		assertFalse(collected(live, 4));

		((ListView) live.findViewById(R.id.busquery_live_lv)).performItemClick(null, 4, 0);
		row(live, 4).findViewById(R.id.busquery_live_collect).performClick();
		// Saving goes through the server, so the mark appears only after the answer has been
		// handled.
		TestEnv.waitUntil(() -> collected(live, 4));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		row(live, 4).findViewById(R.id.busquery_live_collect).performClick();
		TestEnv.waitUntil(() -> !collected(live, 4));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		// Uncollecting row 4 leaves row 3's mark in place.
		assertTrue(collected(live, 3));
	}
}
