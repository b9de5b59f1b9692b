/*
 * End-to-end test: opens BusQuery, switches to its fourth tab, waits for the fragment tagged
 * "tips" and clicks its right header text, which starts FeedbackActivity. That started intent is
 * replayed into a new FeedbackActivity, whose form is filled in and submitted. The test checks the
 * success toast and what the backend recorded, then that the left header text finishes the
 * activity.
 */
package com.welvitor.jining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.welvitor.jining.bus.BusQuery;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The 意见反馈 button opens the feedback screen, which submits to the server and shows its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class FeedbackTest {

	@BeforeClass
	public static void startServer() {
		// Resets the app's singletons and points the app at the test server before any activity in
		// this class starts.
		TestEnv.freshProcess();
	}

	@Test
	public void submitReachesServerShowsAnswerAndBackCloses() throws Exception {
		BusQuery busQuery = Robolectric.buildActivity(BusQuery.class).setup().get();
		((TabHost) busQuery.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		TestEnv.waitUntil(() -> busQuery.getSupportFragmentManager().findFragmentByTag("tips") != null);
		busQuery.getSupportFragmentManager().findFragmentByTag("tips").getView().findViewById(R.id.app_right_textview).performClick();
		// Robolectric only records started activities, so the intent is taken from the shadow and
		// the activity is built by hand.
		Intent intent = shadowOf(busQuery).getNextStartedActivity();
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

		((EditText) activity.findViewById(R.id.feedback_content_edit)).setText("5路晚上班次太少");
		((EditText) activity.findViewById(R.id.feedback_email_edit)).setText("rider@example.com");
		activity.findViewById(R.id.feedback_submit_button).performClick();
		// The toast comes after the server answers on another thread, so the looper is pumped in
		// real time until it appears.
		TestEnv.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		List<Map<String, String>> received = TestEnv.backend().feedback;
		// The last entry is the one checked because the server keeps every feedback it received in
		// this JVM.
		Map<String, String> sent = received.get(received.size() - 1);
		assertEquals("5路晚上班次太少", sent.get("content"));
		assertEquals("rider@example.com", sent.get("email"));

		activity.findViewById(R.id.app_left_textview).performClick();
		assertTrue(activity.isFinishing());
	}
}
