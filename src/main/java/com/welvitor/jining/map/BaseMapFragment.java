/*
 * Shows a map that starts centred on a configured city point, requests a location fix, and on the
 * first fix moves the map there and passes the point to the subclass through onPointSelected.
 * Route, POI, reverse-geocode and bus-line search clients are created in onCreateView and
 * destroyed in onDestroyView. Each search method only submits a request; the result arrives later
 * in the matching listener callback, which draws overlays or calls abstract hooks. The search box
 * runs city POI searches whose results replace the map with a list, unless isPoiListConsumed
 * claims them. The getMode value selects behaviour: "1" picks the map centre after each pan, and
 * "2" picks points by tap or list choice.
 */
package com.welvitor.jining.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selvinex.EditTextBlueWithDel;
import com.selvinex.TextChangeListener;
import com.welvitor.jining.R;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.constant.MessageCodes;
import com.welvitor.jining.map.poi.PoiListAdapter;

import java.util.List;

/**
 * @ClassName: BaseMapFragment
 * @Description: 定位、搜索
 */
public abstract class BaseMapFragment extends Fragment implements
		View.OnClickListener, BaiduMap.OnMapClickListener,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
		OnGetBusLineSearchResultListener, OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener, OnGetRoutePlanResultListener {

	/**
	 * The search clients stay null until initSearchServices runs from onCreateView, so the search
	 * methods must not be called before the view exists.
	 */
	private GeoCoder geoCoder = null;

	private PoiSearch poiSearch = null;

	/**
	 * These option objects are reused. Each call changes and resubmits the same instance, so
	 * values set by one call, such as pageCapacity 50 and radius 5000 in searchNearby, carry over
	 * to the next.
	 */
	private ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

	private PoiNearbySearchOption poiNearbyOption = new PoiNearbySearchOption();

	private RoutePlanSearch routePlanSearch = null;

	/**
	 * While this is non-null, onMapStatusChangeFinish does not pick a new point. onMapClick sets
	 * it back to null, and subclasses set it because it is protected.
	 */
	protected InfoWindow infoWindow;

	/** 当前位置 */
	protected LatLng location;

	/**
	 * Obtained from mapView in onCreateView; until then the null checks in enableTraffic and
	 * animateTo skip the call.
	 */
	protected BaiduMap map;

	/**
	 * One overlay is kept per route kind so that the matching clear method can remove the route
	 * drawn last. A new route of one kind leaves the other kinds on the map.
	 */
	private WalkingRouteOverlay walkingOverlay;

	private DrivingRouteOverlay drivingOverlay;
	
	private TransitRouteOverlay transitOverlay;

	/**
	 * One bitmap is shared by every marker that showMarker adds. recycleMarkerIcon releases it and
	 * sets the field to null.
	 */
	private BitmapDescriptor markerIcon;

	/**
	 * Holds the single search marker. showMarker removes the previous one before adding the next.
	 */
	private Marker marker;

	/**
	 * Created with a null list and filled by onGetPoiResult.
	 */
	private PoiListAdapter poiAdapter = null;

	private ListView poiListView;

	/**
	 * Assigned only when the layout is about to be hidden.
	 */
	private LinearLayout searchLayout;

	/** 地图 */
	private MapView mapView;

	/** 当前城市 */
	private String currentCity = "乌兰察布市";

	private Button locationButton;

	private BusLineSearch busLineSearch = null;

	/**
	 * Reused by searchBusLine, so each call overwrites city and uid on the same instance.
	 */
	private BusLineSearchOption busLineSearchOption = new BusLineSearchOption();

	
	/**
	 * Assigned after the list click listener is registered, which is before any item can be
	 * tapped.
	 */
	private EditTextBlueWithDel searchEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the layout root's own layout parameters are not
		// applied.
		View view = inflater.inflate(R.layout.base_map_layout, null);

		 mapView = (MapView) view.findViewById(R.id.mapView);
		map = mapView.getMap();
		map.setOnMapClickListener(this);
		map.setOnMapStatusChangeListener(this);
		map.setOnMarkerClickListener(this);
		// Zoom is set to 16 first; the later recentring calls change only the centre.
		map.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

		map.setMyLocationEnabled(true);

		// The fix comes back through the handler registered below, not as a return value.
		LocationHelper.startLocation();
		
		// Centres on the configured city point so the map shows something before a fix arrives.
		LatLng pt = new LatLng(AppConfig.cityLatitude, AppConfig.cityLongitude);
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(pt)); 
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_bus_014);
		locationButton = (Button) view.findViewById(R.id.location);
		locationButton.setOnClickListener(this);
		// The no-argument Handler binds to the looper of the calling thread, here the UI thread,
		// so map updates in handleMessage run there.
		LocationHelper.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MessageCodes.LOCATION_SUCCESS) {

					// Locating stops after the first fix, so each startLocation() yields one position.
					LocationHelper.stopLocation();
					BDLocation data = (BDLocation) msg.obj;
					// A fix is used only when its city equals the fixed city string. Otherwise
					// both currentCity and location fall back to the AppConfig coordinates, so a
					// fix reported in another city moves the map to the configured point instead.
					if ("乌兰察布市".equals(data.getCity())) {
						currentCity = data.getCity();
						location = new LatLng(data.getLatitude(),
								data.getLongitude());
					} else {
						currentCity = "乌兰察布市";
						location = new LatLng(AppConfig.cityLatitude, AppConfig.cityLongitude);
					}

					map.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(location));
					// The subclass receives the point after the map has started animating to it.
					onPointSelected(location);
				} else if (msg.what == MessageCodes.LOCATION_FAILED) {
					// On failure only a toast is shown; location keeps its previous value, which
					// is null if no fix has ever succeeded.
					Toast.makeText(getActivity(), "抱歉，未找到结果",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		initSearchViews(view);

		initSearchServices();
		return view;
	}

	private void initSearchViews(View v) {
		// getClass returns the runtime subclass, so this checks the subclass's package, not this
		// one.
		String packageName = this.getClass().getPackage().getName();

		// The search bar stays visible only for subclasses in the two listed packages.
		if (!"com.welvitor.cst.bicycle".equals(packageName)
				&& !"com.welvitor.cst.taxi".equals(packageName)) {
			searchLayout = (LinearLayout) v
					.findViewById(R.id.search_linearlayout);
			searchLayout.setVisibility(View.GONE);
		}
		poiListView = (ListView) v.findViewById(R.id.poi_info_list);
		poiAdapter = new PoiListAdapter(null, getActivity());
		poiListView.setAdapter(poiAdapter);
		poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);

				// The listener is detached while the chosen name is written into the box. Without
				// this, setText would fire another city POI search and bring the list back.
				searchEditText.setOnTextChangedListener(null);
				searchEditText.setText(poiInfo.name);
				searchEditText.setOnTextChangedListener(textChangeListener);

				// A POI without coordinates only shows a toast, and the list stays on screen.
				if (poiInfo.location != null) {
					showMarker(poiInfo.location);
					map.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(poiInfo.location));
					setMapVisible(true);
					// In mode "2", map.clear removes every overlay, including the marker just
					// placed, so the marker is drawn again and the point is reported.
					if ("2".equals(getMode())) {
						map.clear();
						showMarker(poiInfo.location);
						onPointSelected(poiInfo.location);
					}
				} else {
					Toast.makeText(getActivity(),
							R.string.no_find_latlng, Toast.LENGTH_SHORT).show();
				}
			}
		});

		searchEditText = (EditTextBlueWithDel) v
				.findViewById(R.id.geochoose_editText);
		searchEditText.setOnTextChangedListener(textChangeListener);
		searchEditText.setHint(getString(R.string.please_input_point));
	}

	/**
	 * Returns the last resolved position, which is null until the first location message has been
	 * handled.
	 */
	public LatLng getLocation2() {
		return location;
	}

	/**
	 * 打开实时路况图
	 */
	public void enableTraffic() {
		if (map != null)
			map.setTrafficEnabled(true);
	}

	public void animateTo(LatLng pt) {
		if (map != null)
			map.animateMapStatus(MapStatusUpdateFactory.newLatLng(pt));
	}

	public void hideMapView() {
		mapView.setVisibility(View.GONE);

	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void hideLocationButton() {
		locationButton.setVisibility(View.GONE);
	}

	/****************************** 公共搜索功能区 ***********************************/

	/**
	 * 初始化搜索引擎
	 */
	private void initSearchServices() {

		// Each client registers this fragment as its listener, so every result comes back through
		// the on*Result callbacks below.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);

	}

	/**
	 * 搜索公交线路
	 * 
	 * @param city
	 *            城市
	 * @param uid
	 *            线路UID
	 */
	public void searchBusLine(String city, String uid) {
		// The result arrives in onGetBusLineResult. Unlike the other searches, this one calls no
		// loading or reset hook.
		busLineSearch.searchBusLine(busLineSearchOption.city(city).uid(uid));
	}

	/**
	 * The map and the POI list are never shown together; one is always hidden when the other is
	 * shown.
	 */
	private void setMapVisible(boolean isMapShow) {
		if (isMapShow) {
			mapView.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
		} else {
			poiListView.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
		}

	}

	/**
	 * 搜索
	 * 
	 * @param constraint
	 *            关键字
	 * @param location
	 *            范围中心点
	 */
	public void searchNearby(String constraint, LatLng location) {
		// Requests up to 50 results per page within radius 5000 of the given centre; the results
		// arrive in onGetPoiResult.
		showLoading();
		poiNearbyOption.pageCapacity(50);
		poiSearch.searchNearby(poiNearbyOption.keyword(constraint)
				.location(location).radius(5000));
	}

	/**
	 * 开始定位
	 */
	public void startLocating() {
		// The handler set in onCreateView stops locating again after one fix.
		LocationHelper.startLocation();
	}
	public void stopLocating() {
		LocationHelper.stopLocation();
	}
	/**
	 * 根据经纬度反编码
	 * 
	 * @param pt
	 *            经纬度
	 */
	public void reverseGeocode(LatLng pt) {
		// Subclass state is reset before the request; the answer goes through
		// onGetReverseGeoCodeResult to showReverseGeoCode.
		resetSearchState();
		geoCoder.reverseGeoCode(reverseGeoCodeOption.location(pt));
	}

	/**
	 * 步行路线搜索
	 * 
	 * @param p1
	 *            起点
	 * @param p2
	 *            终点
	 */
	public void searchWalkingRoute(LatLng p1, LatLng p2) {
		resetSearchState();
		// The previous walking route is removed before the new one is requested;
		// onGetWalkingRouteResult draws the new one.
		clearWalkingRoute();
		if (routePlanSearch == null)
			return;
		WalkingRoutePlanOption wpo = new WalkingRoutePlanOption();
		wpo.from(PlanNode.withLocation(p1));
		wpo.to(PlanNode.withLocation(p2));
		routePlanSearch.walkingSearch(wpo);
	}

	public void showTransitRoute(TransitRouteLine data) {
		// zoomToSpan fits the whole route in view, then setMapStatus recentres on the start point
		// at that zoom.
		clearTransitRoute();
		if(data!=null) {
			transitOverlay=new TransitRouteOverlay(map);
			transitOverlay.setData(data);
			transitOverlay.addToMap();
			transitOverlay.zoomToSpan();
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(data.getStarting().getLocation()));
		}
	}

	/**
	 * 显示驾车路线
	 * 
	 * @param data
	 *            路线数据
	 */
	public void showDrivingRoute(DrivingRouteLine data) {
		// Unlike the transit route, the driving route only recentres on its start point and keeps
		// the current zoom.
		clearDrivingRoute();
		if (data != null) {
			drivingOverlay = new DrivingRouteOverlay(map);
			drivingOverlay.setData(data);
			drivingOverlay.addToMap();
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(data
					.getStarting().getLocation()));
		}
	}

	/**
	 * 驾车路线搜索
	 * 
	 * @param p1
	 *            起点
	 * @param p2
	 *            终点
	 */
	public void searchDrivingRoute(LatLng p1, LatLng p2) {
		resetSearchState();
		clearDrivingRoute();
		// The answer arrives in onGetDrivingRouteResult, which draws only the first route line.
		routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(
				PlanNode.withLocation(p1)).to(PlanNode.withLocation(p2)));
	}

	public void clearWalkingRoute() {
		if (walkingOverlay != null)
			walkingOverlay.removeFromMap();
	}

	public void clearDrivingRoute() {
		if (drivingOverlay != null)
			drivingOverlay.removeFromMap();
	}
	public void clearTransitRoute() {
		if (transitOverlay!= null)
			transitOverlay.removeFromMap();
	}

	/**
	 * 设置城市名和关键字
	 * 
	 * @param city
	 *            城市名
	 * @param keywords
	 *            关键字
	 */
	public void searchPoiInCity(String city, String keywords) {
		showLoading();
		// A null city falls back to currentCity; the results arrive in onGetPoiResult.
		if (city == null)
			city = currentCity;
		PoiCitySearchOption poiOption = new PoiCitySearchOption();
		poiSearch
				.searchInCity(poiOption.city(city).keyword(keywords));
	}

	/**
	 * 在地图上显示标记
	 * 
	 * @param location
	 *            标记坐标
	 */
	public void showMarker(LatLng location) {
		// Removing the old marker first keeps at most one search marker on the map.
		if (null != marker) {
			marker.remove();
		}
		OverlayOptions options = new MarkerOptions().icon(markerIcon)
				.draggable(false).visible(true).position(location);
		marker = (Marker) map.addOverlay(options);
	}

	/**
	 * 回收标记图标资源
	 */
	public void recycleMarkerIcon() {
		// Setting the field to null after recycling keeps a second call from recycling the same
		// bitmap again.
		if (null != markerIcon) {
			markerIcon.recycle();
			markerIcon = null;
		}
	}

	/**
	 * 当POI列表响应时调用
	 * 
	 * @param data
	 *            poi列表
	 * @return true 已处理数据 false 不处理数据
	 */
	public boolean isPoiListConsumed(List<PoiInfo> data) {
		// The default claims every list, so the built-in list view is shown only when a subclass
		// returns false.
		return true;
	}

	/**
	 * Does nothing by default; onGetReverseGeoCodeResult calls it on success so that subclasses
	 * can display the address.
	 */
	public void showReverseGeoCode(ReverseGeoCodeResult data) {

	}

	/***************************************** 公共功能区 **********************************/

	@Override
	public void onResume() {
		// MapView needs the fragment's resume and pause calls passed on to it.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Stops locating whenever the fragment stops; startLocating or the location button
		// restarts it.
		LocationHelper.stopLocation();
		super.onStop();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	// What onCreateView made is released with its view, so a view made again (e.g. back from the
	// back stack) leaves nothing behind.
	@Override
	public void onDestroyView() {
		// Detaches the location handler so that location messages no longer reach this view.
		LocationHelper.setHandler(null);
		// Each listener is removed before its client is destroyed, so no result reaches the
		// fragment during teardown.
		poiSearch.setOnGetPoiSearchResultListener(null);
		poiSearch.destroy();
		routePlanSearch.setOnGetRoutePlanResultListener(null);
		routePlanSearch.destroy();
		geoCoder.setOnGetGeoCodeResultListener(null);
		geoCoder.destroy();
		busLineSearch.setOnGetBusLineSearchResultListener(null);
		busLineSearch.destroy();

		// Overlays are cleared while the MapView still exists; the MapView is then destroyed and
		// the field set to null.
		map.clear();
		mapView.onDestroy();
		mapView = null;

		recycleMarkerIcon();

		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location:
			LocationHelper.startLocation();
			break;
		default:
			break;
		}

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or error result calls onPoiNotFound. An empty result list calls no hook and
		// leaves the view unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onPoiNotFound();
		} else {
			if (!result.getAllPoi().isEmpty()) {
				if (!isPoiListConsumed(result.getAllPoi())) {
					setMapVisible(false);
					poiAdapter.setPois(result.getAllPoi());
				}
			}
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onSearchFailed();
		} else {
			// Only the first route line is drawn, and onRouteFound runs after drawing.
			showDrivingRoute(result.getRouteLines().get(0));
			onRouteFound();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onSearchFailed();
		} else {

			// The previous walking overlay was already removed by searchWalkingRoute before this
			// request, so the field can be replaced.
			walkingOverlay = new WalkingRouteOverlay(map);
			walkingOverlay.setData(result.getRouteLines().get(0));
			walkingOverlay.addToMap();
			onRouteFound();
		}
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// In mode "1", each finished pan or zoom clears all overlays, routes included, then marks
		// and reports the new centre. An open info window (infoWindow non-null) stops this.
		if ("1".equals(getMode())) {
			if (infoWindow == null) {
				map.clear();
				showMarker(status.target);
				onPointSelected(status.target);
			}
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true marks the click as handled.
		onMarkerSelected(marker);
		return true;
	}

	/**
	 * 当精确位置搜索模式下，单击地图时，标注在单击的坐标上
	 * 
	 * @param point
	 *            经纬度
	 */
	@Override
	public void onMapClick(LatLng point) {
		// Tapping the map closes the info window and clears infoWindow, so picking the centre in
		// mode "1" starts again.
		map.hideInfoWindow();
		infoWindow = null;
		if ("2".equals(getMode())) {
			showMarker(point);
			onPointSelected(point);
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves taps on built-in map POIs unhandled.
		return false;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onSearchFailed();
		} else {
			showReverseGeoCode(result);
		}
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(),
					getString(R.string.travel_prompt16),
					Toast.LENGTH_LONG).show();
		} else {
			// Clears every overlay before drawing the line.
			map.clear();
			BusLineOverlay busLine = new BusLineOverlay(map);
			// The bus-line overlay becomes the marker click listener in place of this fragment, so
			// onMarkerSelected stops receiving clicks until a listener is set again.
			map.setOnMarkerClickListener(busLine);
			busLine.setData(result);
			busLine.addToMap();
			// 设置缩放
			busLine.zoomToSpan();
			// Recentres on the first station at the zoom level that zoomToSpan chose.
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getStations().get(0).getLocation()));
		}

	}

	/**
	 * These hooks are supplied by subclasses and called from the search, click and result paths
	 * above.
	 */
	public abstract void resetSearchState();

	public abstract void onMarkerSelected(Marker marker);

	public abstract void onObjectSelected(Object obj);

	public abstract void onRouteFound();

	public abstract void onPointSelected(LatLng latLng);

	public abstract void onSearchFailed();

	public abstract void showLoading();

	public abstract void onPoiNotFound();

	/**
	 * "1" and "2" are the only values tested in this class; any other value turns off picking
	 * points by pan and by tap.
	 */
	public abstract String getMode();

	public abstract void resetMode();

	/**
	 * 通用的搜索输入框变化监听
	 */
	private TextChangeListener textChangeListener = new TextChangeListener() {

		@Override
		public void onTextChanged(String content) {
			// Empty or whitespace-only text returns to the map without searching; any other text
			// starts a city POI search on every change.
			if(content == null || content.trim().length() == 0) {
				setMapVisible(true);
				return;
			}
			searchPoiInCity(currentCity, content);
		}

		@Override
		public void onTextChanged() {
			
		}
	};
}
