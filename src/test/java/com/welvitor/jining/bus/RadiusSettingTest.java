package com.welvitor.jining.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the radius dialog stores the chosen radius and reloads the nearby stations. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class RadiusSettingTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	private static Dialog openDialog(View tab) {
		tab.findViewById(R.id.app_top_right_textview).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static boolean ticked(Dialog dialog, int id) {
		return ((RadioButton) dialog.findViewById(id)).getCompoundDrawables()[2] != null;
	}

	@Test
	public void largerRadiusFindsMoreStations() {
		View tab = StationSearchTest.openStationTab(Robolectric.buildActivity(BusQuery.class).setup().get());
		ListView nearby = NearbyStationsTest.awaitNearby(tab);
		// the city centre, 1000 m by default
		assertEquals(5, nearby.getAdapter().getCount());

		Dialog dialog = openDialog(tab);
		assertFalse(ticked(dialog, R.id.radius_radiobutton1));
		assertTrue(ticked(dialog, R.id.radius_radiobutton2));
		dialog.findViewById(R.id.radius_radiobutton4).performClick();
		dialog.findViewById(R.id.radius_setting_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2000, AppPrefs.getInstance().getTravelRadius());
		assertEquals("周边2000米", ((TextView) tab.findViewById(R.id.app_top_right_textview)).getText().toString());
		TestEnv.waitUntil(() -> nearby.getAdapter().getCount() == 9 && NearbyStationsTest.item(nearby, 8).getDescription() != null);
		assertEquals("市政府 1726m 1路, 5路", NearbyStationsTest.rows(nearby).get(8));

		dialog = openDialog(tab);
		assertTrue(ticked(dialog, R.id.radius_radiobutton4));
		assertFalse(ticked(dialog, R.id.radius_radiobutton2));
		dialog.findViewById(R.id.radius_setting_cancel).performClick();
		assertFalse(dialog.isShowing());
	}
}
