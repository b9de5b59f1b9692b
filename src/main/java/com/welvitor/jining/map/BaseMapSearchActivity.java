/*
 * Gives activities transit-route, reverse-geocode and bus-line search clients, created in onCreate
 * and released in onDestroy. Each public search method first calls a loading hook and then submits
 * its request. The result arrives later in the matching callback, which sends null or error
 * results to a failure hook and successful ones to abstract show methods. The driving, walking and
 * forward-geocode callbacks do nothing.
 */
package com.welvitor.jining.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jining.BaseActivity;

public abstract class BaseMapSearchActivity extends BaseActivity implements
		OnGetBusLineSearchResultListener, OnGetGeoCoderResultListener,
		OnGetRoutePlanResultListener
{

	private GeoCoder geoCoder;
	private BusLineSearch busLineSearch;
	/**
	 * Reused on every searchBusLine call, so each call overwrites city and uid on the same
	 * instance.
	 */
	private BusLineSearchOption busLineSearchOption;

	/**
	 * The BaseActivity lifecycle hooks are left empty here for subclasses to override.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void loadData() {

	}

	@Override
	public void refreshData() {

	}

	@Override
	public void releaseData() {

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed reverse geocode goes to onGeoCodeFailed, separate from the onSearchFailed used
		// by the other searches.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onGeoCodeFailed();
		} else {
			showReverseGeoCode(result);
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onSearchFailed();
		} else {
			showTransitRoute(result);
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	private RoutePlanSearch routePlanSearch = null;
	/**
	 * Reused on every call, so city, policy and both endpoints are overwritten each time.
	 */
	private TransitRoutePlanOption transitPlanOption = new TransitRoutePlanOption();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is the listener for all three clients, so their results come back through
		// the callbacks in this class.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		busLineSearch = com.baidu.mapapi.search.busline.BusLineSearch
				.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		busLineSearchOption = new BusLineSearchOption();
	}

	/**
	 * 搜索公交路径
	 * 
	 * @param policy
	 *            策略
	 * @param city
	 *            搜索城市
	 * @param p1
	 *            起点
	 * @param p2
	 *            终点
	 * @return
	 */
	public boolean searchTransitRoute(TransitRoutePlanOption.TransitPolicy policy, String city,
			LatLng p1, LatLng p2) {
		// The returned boolean is what transitSearch reports about submitting the request; the
		// route itself arrives later in onGetTransitRouteResult.
		showSearchLoading();
		PlanNode stNode = PlanNode.withLocation(p1);
		PlanNode enNode = PlanNode.withLocation(p2);
		return routePlanSearch.transitSearch(transitPlanOption.city(city)
				.policy(policy).from(stNode).to(enNode));
	}

	/**
	 * 搜索公交线路
	 * 
	 * @param city
	 *            城市
	 * @param uid
	 *            记录ID
	 */
	public void searchBusLine(String city, String uid) {
		showSearchLoading();
		busLineSearch.searchBusLine(busLineSearchOption.city(city).uid(uid));
	}

	/**
	 * 根据经纬度反解析位置信息
	 * 
	 * @param location
	 */
	public boolean reverseGeocode(LatLng location) {
		// Returns whether the request was submitted; the address arrives in
		// onGetReverseGeoCodeResult.
		showGeoLoading();
		return geoCoder
				.reverseGeoCode(new ReverseGeoCodeOption().location(location));
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// A null or error result calls onSearchFailed; otherwise the whole result goes to
		// showBusLine.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onSearchFailed();
		} else {
			showBusLine(result);

		}
	}

	public abstract void showBusLine(BusLineResult result);

	public abstract void showReverseGeoCode(ReverseGeoCodeResult reverseGeoCode);

	public abstract void showTransitRoute(TransitRouteResult result);

	public abstract void showSearchLoading();

	public abstract void onSearchFailed();

	public abstract void showGeoLoading();

	public abstract void onGeoCodeFailed();

	@Override
	public void onDestroy() {
		// Listeners are removed before each client is destroyed, all before super.onDestroy, so no
		// result arrives during teardown.
		routePlanSearch.setOnGetRoutePlanResultListener(null);
		routePlanSearch.destroy();
		geoCoder.setOnGetGeoCodeResultListener(null);
		geoCoder.destroy();
		busLineSearch.setOnGetBusLineSearchResultListener(null);
		busLineSearch.destroy();
		super.onDestroy();
	}

		
}
