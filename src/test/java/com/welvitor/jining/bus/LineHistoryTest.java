/*
 * Checks that searched lines are saved as history and survive recreating the activity. Two
 * searches through LineSearchTest.searchAndTap add 1路 and then 11路, and after recreate the line
 * tab's history list shows the newest first. Deleting the top row through its holder view and then
 * tapping the new top row opens that line, and a second recreate shows the deletion was stored.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The line history is kept in the database across a restart of BusQuery, with its delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class LineHistoryTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static View lineTab(ActivityController<BusQuery> controller) {
		// Clearing the search box brings the history list into view, which the test then asserts
		// with isShown.
		View tab = controller.get().getSupportFragmentManager().findFragmentByTag("line").getView();
		((TextView) tab.findViewById(R.id.blue_edit_text)).setText("");
		return tab;
	}

	private static String name(ListView history, int row) {
		// Rows are NameSourceModel items, so the name is read from the adapter's data rather than
		// from the row views.
		return ((NameSourceModel) history.getAdapter().getItem(row)).getName();
	}

	@Test
	public void historyKeptAfterRecreateAndDeletedRowStaysGone() {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		LineSearchTest.searchAndTap(controller.get(), "1", "1路");
		LineSearchTest.searchAndTap(controller.get(), "1", "11路");

		// recreate destroys and rebuilds the activity, so the list can only come from stored data,
		// not from memory.
		controller.recreate();
		View tab = lineTab(controller);
		ListView history = (ListView) tab.findViewById(R.id.lv_station_info);
		assertTrue(history.isShown());
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("11路", name(history, 0));
		assertEquals("1路", name(history, 1));

		// the red area a slide reveals deletes its row; a tap on the row left opens that line
		history.getAdapter().getView(0, null, history).findViewById(R.id.holder).performClick();
		history.performItemClick(null, 0, 0);
		assertEquals("1路", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("line_name"));

		// A second recreate shows the deletion was stored, leaving only 1路.
		controller.recreate();
		history = (ListView) lineTab(controller).findViewById(R.id.lv_station_info);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("1路", name(history, 0));
	}
}
