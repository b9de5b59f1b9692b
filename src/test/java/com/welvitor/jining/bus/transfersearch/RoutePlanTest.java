package com.welvitor.jining.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvitor.jining.R;
import com.welvitor.jining.TestEnv;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 15: the route plans, opened with the extras the 换乘 tab sends (TransferTest checks them). */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

	/** 火车站广场 and 体育中心 of the data set: 1路 joins them. */
	static final double[] TRAIN_TO_STADIUM = {41.008311, 113.143512, 41.008851, 113.185832};

	@BeforeClass
	public static void startServer() {
		TestEnv.freshProcess();
	}

	static RoutePlanList plans(double... startEnd) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanList.class)
				.putExtra("start", "起点").putExtra("end", "终点").putExtra("cityName", "乌兰察布市")
				.putExtra("startLat", startEnd[0]).putExtra("startLng", startEnd[1])
				.putExtra("endLat", startEnd[2]).putExtra("endLng", startEnd[3]);
		return Robolectric.buildActivity(RoutePlanList.class, intent).setup().get();
	}

	/** The list of a tab's page, once its search has answered. */
	static ListView page(RoutePlanList plans, int tab) {
		List<View> pages = ReflectionHelpers.getField(plans, "pageViews");
		ListView list = (ListView) pages.get(tab).findViewById(R.id.route_plan_list);
		TestEnv.waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps a row of the first tab and opens the route detail it starts. */
	static RouteDetailActivity detail(RoutePlanList plans, int row) {
		ListView list = page(plans, 0);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		Intent intent = shadowOf(plans).getNextStartedActivity();
		return Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
	}

	@Test
	public void eachTabListsItsPlansAndARowOpensTheDetail() {
		RoutePlanList plans = plans(TRAIN_TO_STADIUM);
		Map<?, ?> row = (Map<?, ?>) page(plans, 0).getAdapter().getItem(0);
		assertEquals("1路", row.get("item1"));
		assertTrue(row.get("item2").toString(), row.get("item2").toString().matches("约\\d+分钟，3公里 5站"));

		((ViewGroup) plans.findViewById(R.id.tab_ll)).getChildAt(2).performClick();
		ListView transfers = page(plans, 2);
		assertEquals(1, transfers.getAdapter().getCount());
		transfers.performItemClick(transfers.getAdapter().getView(0, null, transfers), 0, 0);
		Intent detail = shadowOf(plans).getNextStartedActivity();
		assertEquals(RouteDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(0, detail.getIntExtra("plan_index", -1));
		assertEquals(row.get("item2"), detail.getStringExtra("detail_title"));
	}

	@Test
	public void noLineJoiningThePairShowsTheFailure() {
		// 集宁一中东门 to 人民医院门诊楼: no line stops within walking distance of both
		RoutePlanList plans = plans(40.985468, 113.174510, 41.010201, 113.205495);
		TestEnv.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("从“起点”到“终点”"));
	}
}
