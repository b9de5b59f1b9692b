/*
 * Opens the reminder settings from 1路's live screen and checks the defaults and three option
 * dialogs. It picks a station count, recreates the activity to see the pick kept, then taps a
 * station to see which one the reminder targets. openDialog clicks a settings row and returns the
 * list in the newest dialog. ticked returns the first row whose image was created from
 * icon_information_ture.
 */
package com.welvitor.jining.bus;

import static com.welvitor.jining.bus.LineSearchTest.row;
import static com.welvitor.jining.bus.LineSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The reminder settings screen, its three dialogs and the station count the reminder uses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class ReminderSettingsTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static ListView openDialog(Activity settings, int rowId) {
		settings.findViewById(rowId).performClick();
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.drop_list);
	}

	private static int ticked(ListView list) {
		// The loop has no upper bound, so the list must contain a ticked row.
		for (int i = 0; ; i++) {
			ImageView tick = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.drop_list_item_image);
			// The shadow reports the resource the drawable was loaded from, which tells the tick
			// image apart from other row images.
			if (shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.icon_information_ture) {
				return i;
			}
		}
	}

	@Test
	public void pickSurvivesRecreateAndSetsTheReminderStation() {
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		live.findViewById(R.id.busquery_live_button_set).performClick();
		ActivityController<BusQueryNotifySetting> controller = Robolectric
				.buildActivity(BusQueryNotifySetting.class, shadowOf(live).getNextStartedActivity()).setup();
		Activity settings = controller.get();
		assertEquals("5秒", text(settings.getWindow().getDecorView(), R.id.busquery_setting_fresh_time_text));
		assertEquals("铃声和振动", text(settings.getWindow().getDecorView(), R.id.busquery_setting_notify_mothod_text));
		assertEquals(3, openDialog(settings, R.id.busquery_setting_fresh_time_rl).getAdapter().getCount());
		// Row 2 is ticked in the notify-method dialog, matching the default text 铃声和振动.
		assertEquals(2, ticked(openDialog(settings, R.id.busquery_setting_notify_mothod_rl)));

		ListView counts = openDialog(settings, R.id.busquery_setting_station_count_rl);
		assertEquals(0, ticked(counts));
		// Row i stands for i+1 stations: row 0 is the default, and row 2 gives 提前3站.
		shadowOf(counts).performItemClick(2);
		assertEquals("提前3站", text(settings.getWindow().getDecorView(), R.id.busquery_setting_station_count_text));

		// recreate destroys the activity and builds a new one, so the text and tick below must
		// come from kept state, not the old views.
		controller.recreate();
		settings = controller.get();
		assertEquals("提前3站", text(settings.getWindow().getDecorView(), R.id.busquery_setting_station_count_text));
		assertEquals(2, ticked(openDialog(settings, R.id.busquery_setting_station_count_rl)));

		// 人民医院 (8th) with 3 stations earlier targets 鼓楼 (5th)
		row(live, 7).findViewById(R.id.busquery_live_numberfl).performClick();
		// Counting three stations back from the eighth gives the fifth, which is why the target is
		// 鼓楼.
		assertEquals("鼓楼", BusLocationMonitor.getInstance().getTargetInfo().getStationName());
	}
}
