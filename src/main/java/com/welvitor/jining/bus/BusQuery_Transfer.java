/*
 * Lets the user pick a start and an end place for a bus transfer query, then opens RoutePlanList
 * with both points and records the query in a history list. Typing in either field calls
 * onTextChanged, which starts a Baidu POI city search; onGetPoiResult hands a non-empty result to
 * showSuggestions, which stores it for the focused field and switches the shared list from history
 * to suggestions. Each field's view tag holds the LatLng of its chosen place, and every pick
 * (suggestion, common-address popup, map, history, swap) sets text and tag together, mostly with
 * the text listeners detached so no new search starts. onAttach must set historyStore before
 * onCreateView calls loadData, and loadData must run before initView, which hands the loaded list
 * to the history adapter. The history lives in memory and saveHistory rewrites the store from it
 * in onPause and onDestroy.
 */
package com.welvitor.jining.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.selvinex.EditTextBlueWithDel;
import com.selvinex.TextChangeListener;
import com.selvinex.EditActionListener;
import com.welvitor.jining.BaseFragment;
import com.welvitor.jining.FeedbackActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.BusTransferAdapter;
import com.welvitor.jining.bus.transfersearch.RoutePlanList;
import com.welvitor.jining.config.DataCallback;
import com.welvitor.jining.listener.LoadingListener;
import com.welvitor.jining.map.MapCommonActivity;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.map.poi.PoiListAdapter;
import com.welvitor.jining.util.ViewInitializer;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.store.TransferHistoryDao;
import com.welvitor.jining.util.view.DialogHelper;
import com.welvitor.jining.util.view.PopupHelper;
import com.welvitor.jining.util.http.resultobj.BusTransferInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 换乘查询
 */

public class BusQuery_Transfer extends BaseFragment implements View.OnClickListener, OnGetPoiSearchResultListener, TextChangeListener, ViewInitializer {
	static String TAG = "TransferQuery";
	/*********** Model **************/
	// 模型
	// 历史记录存储读取类
	private TransferHistoryDao historyStore;
	/**
	 * Never null after loadData. The same list object is passed to historyAdapter in initView, and
	 * removeHistory changes it and then notifies that adapter.
	 */
	private ArrayList<BusTransferInfo> transferHistory; // 历史记录数据
	/**
	 * Holds the last non-empty POI result that arrived while the start field had focus; searchBtn
	 * uses its first entry when the start field has no LatLng tag. Nothing clears it when the text
	 * changes.
	 */
	private List<PoiInfo> startSuggestions; // 对应起点输入框模糊提示SUGGESTIONS
	private List<PoiInfo> endSuggestions; // 对应终点输入框模糊提示SUGGESTIONS
	/**
	 * Set to a fixed city in onCreateView, then replaced in initView by LocationHelper.getCity();
	 * used as the search city and as the route city when selectedCity is empty.
	 */
	private String cityName;
	/**
	 * Set from the "city" extra of the map picker and cleared when onTextChanged receives null;
	 * startRoutePlan prefers it over cityName.
	 */
	private String selectedCity;// 定位选择的城市
	private LinearLayout startLayout;
	private LinearLayout endLayout;
	/**
	 * The host activity itself; the cast in onAttach throws ClassCastException if the activity
	 * does not implement LoadingListener.
	 */
	private LoadingListener loadingListener;
	/********** View ****************/
	private EditTextBlueWithDel startEdit = null; // 起始点输入框
	/**
	 * Each field's tag carries the LatLng of its place, or null while the text is typed but not
	 * resolved; the onClear callbacks in initView reset it when a field is cleared.
	 */
	private EditTextBlueWithDel endEdit = null; // 终点输入框
	private ListView inputList = null; // 搜索建议（引导）列表

	private BusTransferAdapter historyAdapter = null; // 历史记录
	private PoiListAdapter suggestAdapter = null; // 模糊建议列表
	private Context context = null;
	private PopupWindow popupWindow = null;
	/**
	 * Read from LocationHelper in initView; becomes the start field's tag and is handed to the
	 * common-address popup.
	 */
	private LatLng currentLocation = null;
	private PoiSearch poiSearch = null; // 检索模块

	/**
	 * Runs before onCreateView, so historyStore is ready when loadData reads from it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		historyStore = DatabaseManager.getInstance().getTransferHistoryDao();
		loadingListener = (LoadingListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化布局文件为View
		View v = inflater.inflate(R.layout.busquery_transfer_layout, container, false);
		// Replaced in initView by LocationHelper.getCity(); onTextChanged falls back to the same
		// literal when that value is null or empty.
		cityName = "乌兰察布市";
		poiSearch = PoiSearch.newInstance();
		// Results of searchInCity arrive in onGetPoiResult; onDestroy detaches the listener and
		// destroys the search object.
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		// loadData first, because initView builds historyAdapter from transferHistory.
		loadData();
		initView(v);
		
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void showToast() {
		// The null check covers calls after onDestroy has cleared context.
		if (context != null)
			Toast.makeText(context,
					R.string.travel_prompt16,
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * The parent's id (R.id.startBack or R.id.endBack, from startLayout or endLayout in onClick)
	 * decides which field a pick fills. A popup that is still showing is reused, only resized and
	 * shown again.
	 */
	private void showAddressPopup(final View parent) {
		// A popup closed without a pick is built anew too, since its callback captured the old parent.
		if (popupWindow == null || !popupWindow.isShowing()) {
			// The current location, or null when it is unknown, is given to the popup helper
			// before the window is built.
			if (currentLocation != null)
				PopupHelper.getInstance().setPoint(currentLocation);
			else
				PopupHelper.getInstance().setPoint(null);
			// The callback receives a Map with a "title" string and a "pt" LatLng. The map entry
			// opens MapCommonActivity with request code 16 for start or 32 for end, which
			// onActivityResult handles.
			popupWindow = PopupHelper.getInstance().createPopupWindow(getActivity(), new DataCallback() {

				@Override
				public void onData(Object data) {
					@SuppressWarnings("unchecked")
					Map<String, Object> addrName = (Map<String, Object>) data;
					// The text listeners are detached around the programmatic edits below and
					// re-attached at the end, so filling a field from the popup is not reported to
					// onTextChanged as typing and starts no suggestion search.
					startEdit.clearTextListener();
					endEdit.clearTextListener();
					String str = addrName.get("title").toString();
					if (str.equals(getString(R.string.travel_map))) {
						// 地图
						Intent intent = new Intent(getActivity(), MapCommonActivity.class);
						if (parent.getId() == R.id.startBack)
							startActivityForResult(intent, 16);
						else if (parent.getId() == R.id.endBack)
							startActivityForResult(intent, 32);

					} else {
						// 常用地址
						if (parent.getId() == R.id.startBack) {
							startEdit.setText(str);
							startEdit.setTag((LatLng) addrName.get("pt"));
							startEdit.setEditTextSelection(startEdit.getLength());

							// Choosing the same text already in the other field empties that
							// field, so start and end stay different; searchBtn would otherwise
							// refuse equal texts.
							if (str.equals(endEdit.getEditTextString())) {
								endEdit.setText(null);
								endEdit.setTag(null);
								endEdit.setHint(getString(R.string.input_end));
							}

						}
						if (parent.getId() == R.id.endBack) {
							endEdit.setText(str);
							endEdit.setTag((LatLng) addrName.get("pt"));
							endEdit.setEditTextSelection(endEdit.getLength());
							if (str.equals(startEdit.getEditTextString())) {
								startEdit.setText(null);
								startEdit.setTag(null);
								startEdit.setHint(getString(R.string.input_start));
							}
						}
					}

					// Nulled after dismissing, on the map path too, so the next call builds a
					// popup bound to the new parent.
					popupWindow.dismiss();
					popupWindow = null;
					startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
					endEdit.setOnTextChangedListener(BusQuery_Transfer.this);
				}

				@Override
				public void onError(Object data) {
					// Only dismissed here; the next call sees it is not showing and builds a new
					// one.
					popupWindow.dismiss();
				}
			}, false);
		}

		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * searchBtn calls this only after both tags are set, so both coordinate pairs are normally
	 * added. The city is selectedCity if non-empty, else cityName; for example a map pick that
	 * returned city "X" sends "X" instead of the located city.
	 */
	private void startRoutePlan() {
		Intent intent = new Intent(context, RoutePlanList.class);
		Bundle bundle = new Bundle();
		// 开始节点
		bundle.putString("start", startEdit.getEditTextString());
		// 结束节点
		bundle.putString("end", endEdit.getEditTextString());

		if (startEdit.getTag() != null) {
			bundle.putDouble("startLng", ((LatLng) startEdit.getTag()).longitude);
			bundle.putDouble("startLat", ((LatLng) startEdit.getTag()).latitude);
		}

		if (endEdit.getTag() != null) {
			bundle.putDouble("endLng", ((LatLng) endEdit.getTag()).longitude);
			bundle.putDouble("endLat", ((LatLng) endEdit.getTag()).latitude);
		}

		if (selectedCity != null && selectedCity.length() != 0) {
			bundle.putString("cityName", selectedCity);
		} else if (cityName != null && cityName.length() != 0) {
			bundle.putString("cityName", cityName);
		}

		intent.putExtras(bundle);
		startActivity(intent);
		// The history entry takes the bundle's city, which is null when neither city value was
		// set.
		addHistory(new BusTransferInfo(startEdit.getEditTextString(),
				endEdit.getEditTextString(), bundle.getString("cityName"), (LatLng) startEdit.getTag(), (LatLng) endEdit.getTag()));
	}

	/**
	 * The result is stored only for the field that has focus; with neither focused it is still
	 * shown but kept nowhere, so searchBtn cannot fall back to it.
	 */
	private void showSuggestions(List<PoiInfo> poiList) {
		loadingListener.hideLoading();
		// startEdit is set to null in onDestroy, and then this returns without touching the list.
		if (inputList == null || startEdit == null || endEdit == null)
			return;
		inputList.setAdapter(null);
		if (startEdit.getFocusedState()) {
			startSuggestions = poiList;
		} else if (endEdit.getFocusedState()) {
			endSuggestions = poiList;
		}
		inputList.setAdapter(suggestAdapter);
		suggestAdapter.setPois(poiList);
		inputList.setOnItemClickListener(suggestClickListener);
	}

	/**
	 * Matching uses BusTransferInfo equality. The removal reaches the store only when saveHistory
	 * next runs.
	 */
	public void removeHistory(BusTransferInfo info) {
		if (info != null) {
			transferHistory.remove(info);
			if (historyAdapter != null)
				historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A query whose start or end text is the hint_info1 string is not recorded; initView puts that
	 * string in the start field, so a query from the untouched default start is skipped. An equal
	 * entry already in the list is not added twice.
	 */
	private void addHistory(BusTransferInfo info) {
		if (info.getStartName().equals(getString(R.string.hint_info1))
				|| info.getEndName().equals(getString(R.string.hint_info1)))
			return;

		if (transferHistory == null)
			return;
		if (!transferHistory.contains(info))
			transferHistory.add(info);

	}

	/**
	 * historyStore is null only if onAttach never ran.
	 */
	public void saveHistory() {
		if (historyStore != null) {
			// The table is replaced by the list, so rows are not stored twice.
			historyStore.deleteAll();
			historyStore.insertAll(transferHistory);
		}
	}

	/*************** Listeners **************/
	// 起点终点建议列表点击事件
	AdapterView.OnItemClickListener suggestClickListener = new AdapterView.OnItemClickListener() {
		// Fills whichever field has focus with the POI's name and LatLng, then returns the list to
		// history mode.
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			startEdit.clearTextListener();
			endEdit.clearTextListener();
			PoiInfo poi = (PoiInfo) adapter.getItemAtPosition(position);
			if (startEdit.hasFocus()) {
				startEdit.setText(poi.name);
				startEdit.setTag(poi.location);
				startEdit.setEditTextSelection(startEdit.getLength());
			} else if (endEdit.hasFocus()) {
				endEdit.setText(poi.name);
				endEdit.setTag(poi.location);
				endEdit.setEditTextSelection(endEdit.getLength());
			}

			startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
			endEdit.setOnTextChangedListener(BusQuery_Transfer.this);
			inputList.setAdapter(historyAdapter);
			inputList.setOnItemClickListener(historyClickListener);

		}
	};

	// 历史记录列表条目点击事件
	AdapterView.OnItemClickListener historyClickListener = new AdapterView.OnItemClickListener() {

		// Re-runs a past query. If either stored point is missing it shows a failure dialog and
		// returns before starting RoutePlanList or touching the fields.
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			BusTransferInfo val = (BusTransferInfo) adapter.getItemAtPosition(position);
			Intent intent = new Intent(context, RoutePlanList.class);
			Bundle bundle = new Bundle();
			
			bundle.putString("start", val.getStartName());
			bundle.putString("end", val.getEndName());
			LatLng ptS = val.getSPt();
			if(ptS != null){
				bundle.putDouble("startLng", ptS.longitude);
				bundle.putDouble("startLat", ptS.latitude);
			} else {
				DialogHelper.showMessage(getActivity(), getString(R.string.title2), getString(R.string.z_search_failed), getString(R.string.sure));
				return;
			}
			LatLng ptE = val.getEPt();
			if(ptE != null){
				bundle.putDouble("endLng",  ptE.longitude);
				bundle.putDouble("endLat", ptE.latitude);
			} else {
				DialogHelper.showMessage(getActivity(), getString(R.string.title2), getString(R.string.z_search_failed), getString(R.string.sure));
				return;
			}
			
			
			// A null city is left out of the bundle.
			if(val.getCityName()!= null)
				bundle.putString("cityName", val.getCityName());
			intent.putExtras(bundle);
			startActivity(intent);

			// After launching, both fields are refilled from the entry with listeners detached, so
			// the refill starts no search.
			startEdit.clearTextListener();
			endEdit.clearTextListener();
			startEdit.setText(val.getStartName());
			startEdit.setTag(ptS);
			startEdit.setEditTextSelection(startEdit.getLength());

			endEdit.setText(val.getEndName());
			endEdit.setTag(ptE);
			endEdit.setEditTextSelection(endEdit.getLength());

			startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
			endEdit.setOnTextChangedListener(BusQuery_Transfer.this);
		}
	};

	/**
	 * Each resume returns the list to history mode and refreshes it, which shows entries added by
	 * startRoutePlan before leaving the screen.
	 */
	@Override
	public void onResume() {
		if (transferHistory != null) {
			if (inputList.getAdapter() != historyAdapter)
				inputList.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			inputList.setOnItemClickListener(historyClickListener);
		} else {
			inputList.setAdapter(null);
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// Saved when the screen leaves the front too, since the process may be killed before onDestroy.
		saveHistory();
		super.onPause();
	}

	/**
	 * startEdit is nulled so a late showSuggestions call returns early, and the POI listener is
	 * removed before the search object is destroyed.
	 */
	@Override
	public void onDestroy() {
		saveHistory();
		startEdit = null;
		cityName = null;
		context = null;
		poiSearch.setOnGetPoiSearchResultListener(null);
		poiSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Request codes 16 and 32 match the map picks in showAddressPopup. Coordinates come back as
	 * strings under "latitude" and "longtitude" and are parsed with Double.valueOf. Each pick
	 * overwrites selectedCity with the returned "city", which may be null.
	 */
	@SuppressWarnings("unused")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 16) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String street = data.getStringExtra("street");
				if (street != null) {
					String latitude = data.getStringExtra("latitude");
					String longtitude = data.getStringExtra("longtitude");
					LatLng pt = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));
					startEdit.setText(street);
					startEdit.setEditTextSelection(startEdit.getLength());
					startEdit.setTag(pt);

					selectedCity = data.getStringExtra("city");
				}
			}
		} else if (requestCode == 32) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String street = data.getStringExtra("street");
				if (street != null) {
					String latitude = data.getStringExtra("latitude");
					String longtitude = data.getStringExtra("longtitude");
					LatLng pt = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));

					endEdit.setText(street);
					endEdit.setEditTextSelection(endEdit.getLength());
					endEdit.setTag(pt);

					selectedCity = data.getStringExtra("city");
				}
			}
		}
	}

	@Override
	public void initListeners() {
		
	}

	/**
	 * Builds the header, both fields, the swap, search and address buttons, and both adapters,
	 * then presets the start field to the current location.
	 */
	@Override
	public void initView(View view) {
		TextView textView = (TextView)view.findViewById(R.id.app_left_textview);
		textView.setVisibility(View.GONE);
		textView = (TextView)view.findViewById(R.id.app_title_textview);
		textView.setText(getString(R.string.function_realtimebus_name));
		
		ImageButton exchgBtn = (ImageButton) view.findViewById(R.id.exchangeBtn);
		exchgBtn.setOnClickListener(this);

		textView = (TextView)view.findViewById(R.id.app_right_textview);
		textView.setText(getString(R.string.feedback));
		textView.setOnClickListener(this);
		
		textView.setVisibility(View.GONE);
		
		Button searchBtn = (Button) view.findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);

		startLayout = (LinearLayout) view.findViewById(R.id.startBack);
		endLayout = (LinearLayout) view.findViewById(R.id.endBack);
		// 起点输入框
		startEdit = (EditTextBlueWithDel) view.findViewById(R.id.startEdit);
		startEdit.applyStyle(android.R.color.transparent, 5, getString(R.string.input_start));
		startEdit.setEditTextSelection(startEdit.getLength());
		startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
		// onClear drops the tag so a cleared field is resolved again at search time;
		// onFocusChanged only swaps the row background.
		startEdit.setEditTextTagListener(new EditActionListener() {

			@Override
			public void onClear() {
				startEdit.setTag(null);
			}

			@Override
			public void onFocusChanged(boolean hasFocus) {
				if (hasFocus)
					startLayout
							.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);
				else
					startLayout
							.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
			}
		});

		// 终点输入框
		endEdit = (EditTextBlueWithDel) view.findViewById(R.id.endEdit);
		endEdit.applyStyle(android.R.color.transparent, 5, getString(R.string.input_end));
		endEdit.setEditTextSelection(endEdit.getLength());
		endEdit.setOnTextChangedListener(BusQuery_Transfer.this);
		endEdit.setEditTextTagListener(new EditActionListener() {

			@Override
			public void onClear() {
				endEdit.setTag(null);
			}

			@Override
			public void onFocusChanged(boolean hasFocus) {
				if (hasFocus)
					endLayout
							.setBackgroundResource(R.drawable.bus_transfer_editview_click_background);
				else
					endLayout
							.setBackgroundResource(R.drawable.bus_transfer_editview_nonclick_background);
			}
		});

		View imgView = view.findViewById(R.id.start_address_point);
		imgView.setOnClickListener(this);
		imgView = view.findViewById(R.id.end_address_point);
		imgView.setOnClickListener(this);

		inputList = (ListView) view.findViewById(R.id.transfer_input_list);

		// Starts with no POIs; showSuggestions fills it.
		suggestAdapter = new PoiListAdapter(null, getActivity());
		
		historyAdapter = new BusTransferAdapter(context, R.layout.transfer_history_layout, transferHistory);
		
		// 初始化输入情况下，动态提示和动态搜索均不显示
		cityName = LocationHelper.getCity();
		currentLocation = LocationHelper.getLocation();
		// The start field gets the hint_info1 text and the current location as its tag with the
		// listener detached, so no search runs for it.
		if (startEdit != null) {
			startEdit.clearTextListener();
			startEdit.setTag(currentLocation);
			startEdit.setText(getString(R.string.hint_info1));
			startEdit.setEditTextSelection(startEdit.getLength());
			startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
		}
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void loadData() {
		// History lives in memory while the fragment exists. The table keeps its rows, and
		// saveHistory in onPause and onDestroy replaces them with the whole list.
		transferHistory = historyStore.loadAll();
		// An empty list lets addHistory, removeHistory and the adapter work without a stored
		// history.
		if(transferHistory ==null)
			transferHistory = new ArrayList<>();
	}

	@Override
	public void refreshData() {
		
	}

	@Override
	public void release() {
		
	}

	@Override
	public void onTextChanged() {
		
	}

	/**
	 * Null text returns the list to history and forgets the map-picked city; any other text starts
	 * a POI search in the current city, with the loading view shown until onGetPoiResult hides it.
	 */
	@Override
	public void onTextChanged(String text) {
		if (text == null) {
			inputList.setAdapter(historyAdapter);
			inputList.setOnItemClickListener(historyClickListener);
			selectedCity = null;
		} else {
			String city;
			if (cityName != null && cityName.length() != 0)
				city = cityName;
			else
				city = "乌兰察布市";
			loadingListener.showLoading();
			poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(text));
		}
		
	}

	/**
	 * Listeners are detached around the swap so moving text between fields starts no search.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_right_textview: {
			Intent intent = new Intent(getActivity(), FeedbackActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.exchangeBtn:
			startEdit.clearTextListener();
			endEdit.clearTextListener();

			// Both filled: texts and tags trade places. Only start filled, e.g. start "A": end
			// becomes "A" with start's tag and start is emptied with its hint. Only end filled is
			// the mirror case. Both empty: nothing changes.
			if (startEdit.getLength() != 0 && endEdit.getLength() != 0) {
				String tempStr = startEdit.getEditTextString();
				LatLng pt = (LatLng) startEdit.getTag();
				startEdit.setText(endEdit.getEditTextString());
				startEdit.setTag(endEdit.getTag());

				endEdit.setText(tempStr);
				endEdit.setTag(pt);
				if (startEdit.hasFocus()) {
					startEdit.setEditTextSelection(startEdit.getLength());
				} else if (endEdit.hasFocus()) {
					endEdit.setEditTextSelection(endEdit.getLength());
				}
			} else if (startEdit.getLength() != 0 && endEdit.getLength() == 0) {
				endEdit.setText(startEdit.getEditTextString());
				endEdit.setTag(startEdit.getTag());

				startEdit.setText(null);
				startEdit.setTag(null);
				startEdit.setHint(getString(R.string.input_start));

			} else if (startEdit.getLength() == 0 && endEdit.getLength() != 0) {
				startEdit.setText(endEdit.getEditTextString());
				startEdit.setTag(endEdit.getTag());

				endEdit.setText(null);
				endEdit.setTag(null);
				endEdit.setHint(getString(R.string.input_end));
			}

			startEdit.setOnTextChangedListener(BusQuery_Transfer.this);
			endEdit.setOnTextChangedListener(BusQuery_Transfer.this);
			break;
		case R.id.start_address_point:// 常用地点管理，跳转地图
			showAddressPopup(startLayout);
			// The start-or-end flag is set on the helper after the popup is shown.
			PopupHelper.getInstance().setStartPoint(true);
			break;
		case R.id.end_address_point:
			showAddressPopup(endLayout);
			PopupHelper.getInstance().setStartPoint(false);
			break;
		// Checks run in order: empty start, empty end, texts equal ignoring case. A field without
		// a tag then takes the first stored suggestion's location and name; for example typed
		// "station" with startSuggestions [P1, P2] becomes P1's name and LatLng. No stored
		// suggestion for a field shows a failure dialog and stops.
		case R.id.searchBtn:
			if (startEdit.getLength() == 0) {
				DialogHelper.showMessage(getActivity(),getString(R.string.title2), getString(R.string.err_msg1),getString(R.string.sure));
			} else if (endEdit.getLength() == 0) {
				DialogHelper.showMessage(getActivity(),getString(R.string.title2), getString(R.string.err_msg2),getString(R.string.sure));
			} else if (startEdit.getEditTextString().equalsIgnoreCase(endEdit.getEditTextString())) {
				DialogHelper.showMessage(getActivity(),getString(R.string.title2), getString(R.string.err_msg3),getString(R.string.sure));
			} else {

				if (startEdit.getTag() == null) {
					if (startSuggestions == null
							|| startSuggestions.size() == 0) {
						DialogHelper.showMessage(getActivity(), getString(R.string.title2),getString(R.string.z_search_failed), getString(R.string.sure));
						return;
					}
					startEdit.setTag(startSuggestions.get(0).location);
					startEdit.setText(startSuggestions.get(0).name);
				}
				if (endEdit.getTag() == null) {
					if (endSuggestions == null || endSuggestions.size() == 0) {
						DialogHelper.showMessage(getActivity(),getString(R.string.title2), getString(R.string.z_search_failed),getString(R.string.sure));
						return;
					}
					endEdit.setTag(endSuggestions.get(0).location);
					endEdit.setText(endSuggestions.get(0).name);
				}

				// The list goes back to history before leaving, so it does not show stale
				// suggestions on return.
				inputList.setAdapter(historyAdapter);
				inputList.setOnItemClickListener(historyClickListener);
				startRoutePlan();

			}
			break;
		}
		
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// An empty successful result leaves the current list as it is. A null result or any error
		// code only shows a toast. Either way the loading shown for the search is hidden.
		loadingListener.hideLoading();
		if (poiResult != null
				&& poiResult.error == SearchResult.ERRORNO.NO_ERROR) { // 搜索成功
	        if (!poiResult.getAllPoi().isEmpty()) {
				this.showSuggestions(poiResult.getAllPoi());

			}
		} else {
			Toast.makeText(context, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		}
		
	}

}
