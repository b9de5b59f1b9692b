/*
 * Exercises MapCommonActivity in three ways. Opened from the start-address popup of BusQuery's
 * transfer tab, it finds a place by name and returns its street to the start field. Opened with
 * the type of a point already stored, it keeps that point's address when the location fix arrives.
 * Opened with type A, it saves the location's address and finishes with the saved object as its
 * result. The pick result reaches BusQuery by hand through receiveResult, using the intent of the
 * recorded request. The address helper treats the select button's presence as the sign that the
 * geocoded address has been shown.
 */
package com.welvitor.jining.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jining.R;
import com.welvitor.jining.RealTabHostShadows;
import com.welvitor.jining.TestEnv;
import com.welvitor.jining.bus.BusQuery;
import com.welvitor.jining.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jining.util.store.DatabaseManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The map point picker, from the 换乘 tab's address popup and with a `type` extra. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class MapPointPickerTest {

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	/** Waits for the address of the map centre and returns its text. */
	private static String address(MapCommonActivity picker) {
		TextView address = (TextView) picker.findViewById(R.id.address_info_textview);
		// The text is read only after address_info_select_button exists, because the address view
		// can be present before the geocoded address has been put in it.
		TestEnv.waitUntil(() -> picker.findViewById(R.id.address_info_select_button) != null);
		return address.getText().toString();
	}

	@Test
	public void searchedPlaceGoesBackAsStreetOfTheStartField() {
		BusQuery home = Robolectric.buildActivity(BusQuery.class).setup().get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Index 2 is the tab whose fragment is tagged transfer; that fragment may be added after
		// setCurrentTab returns, hence the wait.
		TestEnv.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("transfer") != null);
		View tab = home.getSupportFragmentManager().findFragmentByTag("transfer").getView();
		tab.findViewById(R.id.start_address_point).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.popwindow_listview);
		// Row 0 is the hint_info1 title, and row 1, tapped next, starts the picker for a result.
		assertEquals(home.getString(R.string.hint_info1), ((java.util.Map<?, ?>) items.getAdapter().getItem(0)).get("title"));
		items.performItemClick(null, 1, 1);
		// The same request intent builds the picker and is later given to receiveResult, so the
		// result reaches BusQuery under the request code it used.
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

		MapCommonActivity picker = Robolectric.buildActivity(MapCommonActivity.class, request.intent).setup().get();
		// the location fix (the city centre) is reverse geocoded to the nearest place of the data set
		assertEquals("集宁区新华街1号", address(picker));
		((TextView) picker.findViewById(R.id.map_geochoose_editText)).setText("鼓楼商场");
		ListView pois = (ListView) picker.findViewById(R.id.taxis_poi_info_list);
		// Waits until the result list is visible and holds exactly one hit for 鼓楼商场.
		TestEnv.waitUntil(() -> pois.getVisibility() == View.VISIBLE && pois.getAdapter().getCount() == 1);
		pois.performItemClick(null, 0, 0);
		// the map moves to the place and the new centre is geocoded
		TestEnv.waitUntil(() -> ((TextView) picker.findViewById(R.id.address_info_textview)).getText().toString().contains("民主路"));
		// Once the new address is in, no ProgressDialog may still be showing, so any loading
		// dialog opened for the search or the geocoding must have been closed.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		picker.findViewById(R.id.address_info_select_button).performClick();
		assertTrue(picker.isFinishing());

		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		TextView start = (TextView) tab.findViewById(R.id.startEdit).findViewById(R.id.blue_edit_text);
		// The start field gets only the street, 民主路, not the whole address line the picker showed.
		assertEquals("民主路", start.getText().toString());
	}

	@Test
	public void aStoredPointKeepsItsAddressWhenTheLocationArrives() {
		// A type B point is stored before the picker opens, so the picker has a saved point to
		// show.
		DatabaseManager.getInstance().getHomeCompanyDao().saveHomeCompany(new HomeCompanyObj(null, "B", "内蒙古自治区",
				"乌兰察布市", "集宁区", "民主路", null, "41.008491", "113.178702"));
		MapCommonActivity picker = Robolectric.buildActivity(MapCommonActivity.class, new Intent().putExtra("type", "B")).setup().get();
		// the map stays on 鼓楼商场; the location fix (the city centre, 新华街) must not replace its address
		assertEquals("集宁区民主路8号", address(picker));
	}

	@Test
	public void withTypeTheAddressIsSavedOnTheServerAndInTheDatabase() {
		Intent intent = new Intent().putExtra("type", "A");
		MapCommonActivity picker = Robolectric.buildActivity(MapCommonActivity.class, intent).setup().get();
		address(picker);
		picker.findViewById(R.id.address_info_select_button).performClick();
		// With a type, finishing waits for the save to complete, so the test polls isFinishing
		// instead of asserting right after the click.
		TestEnv.waitUntil(picker::isFinishing);

		HomeCompanyObj returned = (HomeCompanyObj) shadowOf(picker).getResultIntent().getParcelableExtra("home_company_data");
		// The saved object returned in home_company_data carries a road id beginning with R.
		assertTrue(returned.getcoltRoadId().startsWith("R"));
		HomeCompanyObj stored = DatabaseManager.getInstance().getHomeCompanyDao().findByType("A");
		// With no search, the saved point is the location fix itself: 新华街 at latitude 41.006782,
		// the default position of the LocationClient stub.
		assertEquals("新华街", stored.getroadName());
		assertEquals("41.006782", stored.getgeoLat());
	}
}
