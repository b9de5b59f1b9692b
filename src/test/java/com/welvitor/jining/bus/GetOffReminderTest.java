package com.welvitor.jining.bus;

import static com.welvitor.jining.bus.LineSearchTest.row;
import static com.welvitor.jining.bus.LineSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tapping a station's number sets a get-off reminder N stations earlier, raised near that station. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class GetOffReminderTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static void tapNumber(BusQuery_LiveBus live, int position) {
		row(live, position).findViewById(R.id.busquery_live_numberfl).performClick();
	}

	@Test
	public void reminderTwoStationsEarlierNotifiesOnlyNearThatStation() {
		// With a count of 2, row 1 (the second station) has no station two before it, which is why
		// the first tap gets the refusal toast.
		BusNotifyConfig.getInstance().setStationCount(2);
		BusQuery_LiveBus live = LineSearchTest.openLine("1路");
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		tapNumber(live, 1);
		assertEquals("未能设置下车提醒", ShadowToast.getTextOfLatestToast());
		tapNumber(live, 7);
		assertEquals("设置下车提醒成功", ShadowToast.getTextOfLatestToast());
		// While a reminder is set the number text is empty; cancelling restores the station
		// number, 8 for row 7.
		assertEquals("", text(row(live, 7), R.id.busquery_live_number));
		tapNumber(live, 7);
		assertEquals("取消下车提醒", ShadowToast.getTextOfLatestToast());
		assertEquals("8", text(row(live, 7), R.id.busquery_live_number));

		// 人民医院 (8th) with 2 stations earlier targets 体育馆 (6th), at 41.008581,113.185544
		tapNumber(live, 7);
		try {
			System.setProperty("standin.location", "41.008581,113.180780"); // about 400 m west of it
			// 5 s of looper time lets the periodic location checks run at the far position without
			// setting off the reminder.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(0, shadowOf(notifications).size());

			System.setProperty("standin.location", "41.008581,113.183164"); // about 200 m
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Moving closer produces exactly one notification within 2 s.
			assertEquals(1, shadowOf(notifications).size());
			Notification notification = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals("集宁交通提醒", shadowOf(notification).getContentTitle().toString());
			assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification.defaults);
			// After the notification the number shows again, so raising the reminder also clears
			// it.
			assertEquals("8", text(row(live, 7), R.id.busquery_live_number));

			// locating has stopped: no second notification
			notifications.cancelAll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			// Nothing new arrives after cancelAll, which shows no further checks raise the
			// reminder again.
			assertEquals(0, shadowOf(notifications).size());
		} finally {
			// Clearing the property stops later tests in the same JVM from inheriting this
			// position.
			System.clearProperty("standin.location");
		}
	}
}
