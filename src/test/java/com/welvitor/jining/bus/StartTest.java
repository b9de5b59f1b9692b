/*
 * Starts the app the way the launcher would and checks BusQuery's tab host. The package's launch
 * intent names the activity class, which must be a BusQuery subclass, and that class is built with
 * the intent. The test then checks the four tab labels and switches through the other tabs. It
 * returns to find the same line fragment with its typed text, then presses back.
 */
package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.YCTApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher starts BusQuery inside YCTApplication with its four tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class StartTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	@Test
	public void launcherShowsFourTabsKeepsEachTabAndBackCloses() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof YCTApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		BusQuery activity = (BusQuery) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(BusQuery.class), launch).setup().get();

		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(4, tabHost.getTabWidget().getTabCount());
		// The tags are in tab order, so the current tab index picks the fragment that should be
		// visible.
		String[] tags = {"line", "station", "transfer", "tips"};
		int[] names = {R.string.busquery_line, R.string.busquery_station, R.string.busquery_transfer, R.string.busquery_tips};
		for (int i = 0; i < 4; i++) {
			// Each label is read as the second child of the tab view's first child, which is where
			// the tab indicator layout places its text.
			TextView label = (TextView) ((ViewGroup) ((ViewGroup) tabHost.getTabWidget().getChildTabViewAt(i)).getChildAt(0)).getChildAt(1);
			assertEquals(activity.getString(names[i]), label.getText().toString());
		}

		Fragment line = activity.getSupportFragmentManager().findFragmentByTag("line");
		TextView lineEdit = (TextView) line.getView().findViewById(R.id.blue_edit_text);
		// The text is typed before leaving the tab and checked after coming back, to show the
		// fragment's view was kept.
		lineEdit.setText("11");
		for (int i = 1; i < 4; i++) {
			tabHost.getTabWidget().getChildTabViewAt(i).performClick();
			TestEnv.waitUntil(() -> true);
			Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tags[tabHost.getCurrentTab()]);
			assertTrue(shown.isVisible());
			assertFalse(line.isVisible());
		}
		tabHost.getTabWidget().getChildTabViewAt(0).performClick();
		TestEnv.waitUntil(() -> true);
		// assertSame shows that the fragment instance is reused, not re-created, when its tab is
		// shown again.
		assertSame(line, activity.getSupportFragmentManager().findFragmentByTag("line"));
		assertTrue(line.isVisible());
		assertEquals("11", lineEdit.getText().toString());

		// onKeyDown is called directly with BACK, and the activity finishes.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
