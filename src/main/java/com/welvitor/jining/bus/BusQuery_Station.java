/*
 * Fragment for finding bus stations in three ways: a typed name posted to the app server, a list
 * of recent station names kept in a local store, and a nearby list or map built from the point the
 * embedded map fragment reports. Points arrive through onPointReceived and are debounced by a
 * handler. refreshNearby then queries an LBS nearby-search URL, removes duplicate titles, and asks
 * the server which bus lines serve those stations. The stations are marked on the map and shown
 * sorted by distance. The radius comes from app preferences and can be changed in a dialog.
 * Lifecycle order matters: onAttach creates the lists, onCreateView builds and binds views,
 * onResume loads history and onPause writes it back.
 */
package com.welvitor.jining.bus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.dialog.RadiusSettingDialog;
import com.selvinex.EditTextBlueWithDel;
import com.dalmebex.TabMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.BaseFragment;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.listview.HistoryListView;
import com.welvitor.jining.bus.listview.NearbyStationView;
import com.welvitor.jining.bus.listview.StationListView;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.listener.LoadingListener;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.store.StationHistoryDao;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.BusStationListInfo;
import com.welvitor.jining.util.http.resultobj.BusStationListResult;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyInfo;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyInfoResult;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyIntroResult;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSInfo;
import com.welvitor.jining.util.http.resultobj.BusStationNearbyLBSResult;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;
import com.welvitor.jining.util.view.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

/**
 * 公交线路查询公交站点的栏目
 */
public class BusQuery_Station extends BaseFragment implements LatLngCallback {

    private static final boolean DEBUG_MODE = false;
    /**
     * Message id for the delayed nearby refresh. onPointReceived replaces any pending one, so a
     * burst of points yields a single refresh for the last point.
     */
    private static final int MSG_UPDATE_NEARBY = 1;
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, so handleMessage runs there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_NEARBY:
                    refreshNearby(currentLocation, searchRadius);
                    // Marks the point again, even when refreshNearby skipped the request because
                    // the location had not changed.
                    mapFragment.onPointPicked(currentLocation);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * The attaching activity, cast in onAttach. It shows and hides the loading indicator around
     * each network request.
     */
    private LoadingListener loadingCallback;

    private TabMenu tabMenu;
    private LinearLayout listContainer;
    private RelativeLayout nearbyContainer;

    // 地图放在 R.id.bus_station_nearby_layout_map 里面
    private BusQuery_Station_MapFragment mapFragment;
    /**
     * Set in onPause and cleared in onResume. Network callbacks check it and do not push results
     * into the lists while paused.
     */
    private boolean paused = false;
    private LatLng currentLocation = null;
    /**
     * Point of the last nearby request. refreshNearby compares against it to skip repeats, and it
     * is set to null to force the next refresh.
     */
    private LatLng lastLocation = null;
    private TextView radiusText;
    /**
     * Radius in meters for the nearby search. It is loaded from preferences, changed live by the
     * dialog's radio buttons and restored from preferences when the dialog closes.
     */
    private int searchRadius = 0;
    private RadiusSettingDialog radiusDialog = null;
    private RadioButton radius500Button;
    private RadioButton radius1000Button;
    private RadioButton radius1500Button;
    private RadioButton radius2000Button;

    // ----以上和附近的巴士站点相关------------

    // ----以下和查询巴士线路的 当前页面相关------------
    private LinearLayout queryArea;
    private Button queryButton;
    private StationListView stationListView;
    private ArrayList<BusStationListInfo> stationList;
    private EditTextBlueWithDel stationEdit;
    /**
     * Nearby results, with duplicate titles removed and sorted by distance. The list is bound to
     * nearbyView once in initView and changed in place afterwards.
     */
    private ArrayList<BusStationNearbyLBSInfo> nearbyList;
    /**
     * Recent station names, newest first, capped at ten by addToHistory. loadHistory replaces this
     * list with a new object on each resume.
     */
    private ArrayList<NameSourceModel> historyItems;
    private ArrayList<NameSourceModel> historyModels;
    private ArrayList<String> historyNames;

    private HistoryListView historyView;
    private NearbyStationView nearbyView;
    /**
     * DAO from the database singleton, set in onAttach. It is read and emptied on resume and
     * refilled on pause.
     */
    private StationHistoryDao historyStore;

    /**
     * 添加历史纪录
     * 
     * @param model
     */
    private void addToHistory(NameSourceModel model) {
        // Finds the first entry with the same name; if there is none, exist stays false.
        int i;
        boolean exist = false;
        for (i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).getName().equals(model.getName())) {
                exist = true;
                break;
            }
        }

        // With ten stored names, a new name drops index 9 and is inserted at index 0, keeping ten.
        // An existing name at index 4 is removed and reinserted at 0, so the size does not change.
        // Below ten, a new name simply grows the list.
        if (historyItems.size() < 10) {
            if (exist) {
                historyItems.remove(i);
                historyItems.add(0, model);
            } else {
                historyItems.add(0, model);
            }
        } else {
            if (exist) {
                historyItems.remove(i);
                historyItems.add(0, model);
            } else {
                historyItems.remove(9);
                historyItems.add(0, model);
            }
        }
    }

    @Override
    public void initView(View view) {
        // The back link gets a listener but is hidden, so this fragment shows no back control of
        // its own.
        TextView back = (TextView) view.findViewById(R.id.app_top_left_textview);
        back.setOnClickListener(topClickListener);
        back.setVisibility(View.GONE);
        tabMenu = (TabMenu) view.findViewById(R.id.app_top_title);
        tabMenu.setButtonBackgrounds(R.drawable.list_selected_bg,
                R.drawable.map_selected_bg);
        tabMenu.setButtonTexts("", "");
        tabMenu.setChoose(true);
        // The tag records the active tab: 1 for the list, 2 for the map. applyTabState reads it
        // back as an integer.
        tabMenu.setTag(Integer.valueOf(1));
        radiusText = (TextView) view
                .findViewById(R.id.app_top_right_textview);
        // The map fragment is added through the activity's fragment manager into the container
        // inside this layout. It is hidden at the end of initView until the map tab is chosen.
        mapFragment = BusQuery_Station_MapFragment.newInstance("bus_station_nearby_map");
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bus_station_nearby_layout_map, mapFragment)
                .commit();
        // Registering this fragment lets the map report located or picked points through
        // onPointReceived.
        mapFragment.setListener(this);
        nearbyContainer = (RelativeLayout) view
                .findViewById(R.id.activty_bus_station_nearby_layout_rl);
        listContainer = (LinearLayout) view
                .findViewById(R.id.bus_station_nearby_layout_list);

        stationEdit = (EditTextBlueWithDel) view
                .findViewById(R.id.busquery_station_edit);
        stationEdit.setHint(getResources().getString(R.string.busquery_station_hint));
        queryButton = (Button) view.findViewById(R.id.busquery_station_button);
        queryArea = (LinearLayout) view
                .findViewById(R.id.busquery_station_queryarea);

        // All three list views sit inside queryArea. updateSearchState, applyTabState and
        // showNoResults toggle which ones are visible.
        historyView = new HistoryListView(getActivity());
        stationListView = new StationListView(getActivity());
        nearbyView = new NearbyStationView(getActivity());
        queryArea.addView(historyView.getView());
        queryArea.addView(stationListView.createView());
        queryArea.addView(nearbyView.createView());
        // The views are bound to the list objects created in onAttach. Later clear/addAll calls on
        // those same lists, followed by updateData, refresh what is shown.
        stationListView.bindData(stationList, stationItemListener);
        nearbyView.bindData(nearbyList, nearbyItemListener);
        queryButton.setOnClickListener(topClickListener);
        stationEdit.addTextWatcher(searchTextWatcher);
        // With the text still empty, this shows the history and nearby lists and hides the result
        // list.
        updateSearchState();
        hideMapFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The lists are created here, before onCreateView binds them, so they exist for as long as
        // the fragment stays attached.
        stationList = new ArrayList<BusStationListInfo>();
        nearbyList = new ArrayList<BusStationNearbyLBSInfo>();
        historyStore = DatabaseManager.getInstance().getStationHistoryDao();
        // The host activity must implement LoadingListener; otherwise this cast throws
        // ClassCastException.
        loadingCallback = (LoadingListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.busquery_station_layout, null);
        // initView must run first, because loadSearchRadius writes into radiusText and
        // setupListeners uses radiusText and tabMenu, both found there.
        initView(view);
        loadSearchRadius();
        setupListeners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        paused = false;
        // History is reloaded and rebound on every resume, because loadHistory replaces
        // historyItems with a new list object.
        loadHistory();
        historyView.bindData(historyItems, historyItemListener,
                getString(R.string.busquery_history_stations));
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        // Writes the in-memory history back. Because loadHistory emptied the store on resume, the
        // table holds only this list after each pause.
        historyStore.insertAll(historyItems);
        // Hides the indicator in case a request is still in flight when the fragment leaves the
        // screen.
        loadingCallback.hideLoading();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void loadSearchRadius() {
        searchRadius = AppPrefs.getInstance().getTravelRadius();
        // For a radius of 1000 the text reads: the round string, a dash, 1000, then the meter
        // string.
        radiusText.setText(getString(R.string.round) + "-" + searchRadius + getString(R.string.meter));
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void loadHistory() {
        // loadAll may return null. In that case an empty list is used, so addToHistory and the
        // history view always receive a non-null list.
        historyItems = historyStore.loadAll();
        historyModels = new ArrayList<NameSourceModel>();
        if (historyItems != null) {
            historyModels.addAll(historyItems);
        } else {
            historyItems = new ArrayList<NameSourceModel>();
        }
        // The stored rows are removed right after loading; onPause inserts the current list again.
        historyStore.deleteAll();
    }

    @Override
    public void setupListeners() {

        radiusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRadiusDialog();
            }
        });

        tabMenu.setOnTabSelectedListener(tabListener, 0);
    }

    private View.OnClickListener radiusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.radius_setting_sure:
                    // Saves the radius picked in the dialog. The dismiss listener then reads back
                    // this same value, so the pick is kept.
                    AppPrefs.getInstance().setTravelRadius(searchRadius);
                    radiusDialog.dismiss();
                    radiusText.setText(getString(R.string.round)+ searchRadius+ getString(R.string.meter));
                    // 重新载入附近公交站点
                    lastLocation = null;
                    // Because lastLocation was cleared above, refreshNearby requests again with
                    // the new radius even when the location has not changed.
                    refreshNearby(currentLocation, searchRadius);
                    break;
                case R.id.radius_setting_cancel:
                    // Dismissing runs the dismiss listener, which restores searchRadius from
                    // preferences and discards the unconfirmed pick.
                    radiusDialog.dismiss();
                    break;
            }
        }
    };

    
    /**
     * Shows the radius dialog with the stored radius marked. The dialog is created once and
     * reused. Its views are looked up after show(), and the click and checked-change listeners are
     * set again on every call.
     */
    private void showRadiusDialog(){
        int radius = AppPrefs.getInstance().getTravelRadius();
        if (radiusDialog == null) {
            radiusDialog = new RadiusSettingDialog(getActivity(),
                    R.style.MyDialog, R.layout.activity_comprehensivetravel_radius_setting);
            // 对话框关闭时（确定、取消或返回）恢复已保存的半径，未确认的选择不生效
            radiusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    searchRadius = AppPrefs.getInstance().getTravelRadius();
                }
            });
        }
        // show() comes before the findViewById calls so that the dialog's content view exists.
        radiusDialog.show();
        RadioGroup radiusRadioGroup = (RadioGroup) radiusDialog
                .findViewById(R.id.call_taxi_radius_radioGroup);
        radiusDialog.findViewById(R.id.radius_setting_sure).setOnClickListener(
                radiusClickListener);
        radiusDialog.findViewById(R.id.radius_setting_cancel)
                .setOnClickListener(radiusClickListener);
        radius500Button = (RadioButton) radiusDialog.findViewById(R.id.radius_radiobutton1);
        radius1000Button = (RadioButton) radiusDialog.findViewById(R.id.radius_radiobutton2);
        radius1500Button = (RadioButton) radiusDialog.findViewById(R.id.radius_radiobutton3);
        radius2000Button = (RadioButton) radiusDialog.findViewById(R.id.radius_radiobutton4);
        radiusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing a button sets searchRadius immediately. It is written to preferences
                // only when the dialog is confirmed; closing the dialog restores the stored one.
                resetRadioButtons();
                RadioButton selectedButton = null;
                // Each radio button maps to a fixed radius of 500, 1000, 1500 or 2000 meters.
                if (checkedId == R.id.radius_radiobutton1) {
                    searchRadius = 500;
                    selectedButton = radius500Button;
                } else if (checkedId == R.id.radius_radiobutton2) {
                    searchRadius = 1000;
                    selectedButton = radius1000Button;
                } else if (checkedId == R.id.radius_radiobutton3) {
                    searchRadius = 1500;
                    selectedButton = radius1500Button;
                } else if (checkedId == R.id.radius_radiobutton4) {
                    searchRadius = 2000;
                    selectedButton = radius2000Button;
                }
                
                highlightRadioButton(selectedButton);
            }
        });

        // Clears every highlight, then marks the button that matches the stored radius.
        resetRadioButtons();
        RadioButton foundButton = null;
        if (radius == 500) {
            foundButton = radius500Button;
        } else if (radius == 1000) {
            foundButton = radius1000Button;
        } else if (radius == 1500) {
            foundButton = radius1500Button;
        } else if (radius == 2000) {
            foundButton = radius2000Button;
        }
        
        highlightRadioButton(foundButton);
        // 单选组同步选中已保存的半径，否则关闭后再点上次未确认的半径不会触发选择
        radiusRadioGroup.check(foundButton.getId());
        
    }
    
    private void resetRadioButtons() {
        // Passing zero resource ids removes the compound drawables, which clears the check icon.
        radius500Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        radius1000Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        radius1500Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        radius2000Button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        radius500Button.setTextColor(Color.BLACK);
        radius1000Button.setTextColor(Color.BLACK);
        radius1500Button.setTextColor(Color.BLACK);
        radius2000Button.setTextColor(Color.BLACK);
    }
    
    private void highlightRadioButton(RadioButton radio) {
        // The chosen radius is marked by a right-side drawable together with blue text.
        radio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.icon_right_016, 0);
        radio.setTextColor(getActivity().getResources().getColor(R.color.app_blue_text_color));     
    }

    private void hideMapFragment() {
        // Both hide and show use commitAllowingStateLoss, so they do not throw if they run after
        // the activity has saved its state.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        mFragmentTransaction.hide(mapFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void showMapFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        mFragmentTransaction.show(mapFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void applyTabState() {
        // Tag 1 hides the map and shows the list container with the nearby and history lists. Tag
        // 2 shows the map and hides both containers. Other values change nothing.
        int tabIndex = Integer.valueOf(tabMenu.getTag().toString()).intValue();

        switch (tabIndex) {
            case 1:
                hideMapFragment();
                nearbyContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                stationListView.setVisible(false);
                nearbyView.setVisible(true);
                historyView.setVisible(true);
                break;

            case 2:
                showMapFragment();
                nearbyContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    TabMenu.TabSelectListener tabListener = new TabMenu.TabSelectListener() {
        @Override
        public void onFirstTabSelected(int position) {
            // A tab switch applies its state and refreshes only once a location is known. Before
            // that, onPointReceived applies the tab state when the first point arrives.
            tabMenu.setChoose(true);
            tabMenu.setTag(Integer.valueOf(1));
            if (currentLocation != null) {
                applyTabState();
                // If the location equals lastLocation, this refresh sends no request and only
                // hides the loading indicator.
                refreshNearby(currentLocation, searchRadius);
            }
        }

        @Override
        public void onSecondTabSelected(int position) {
            tabMenu.setTag(Integer.valueOf(2));
            tabMenu.setChoose(false);
            if (currentLocation != null) {
                applyTabState();
                refreshNearby(currentLocation, searchRadius);
            }
        }
    };

    @Override
    public void onPointReceived(LatLng geoPoint) {
        applyTabState();
        currentLocation = geoPoint;
        // Points arriving at 0 ms and 600 ms leave a single message, handled at 1600 ms with the
        // second point.
        messageHandler.removeMessages(MSG_UPDATE_NEARBY);
        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_NEARBY, 1000);
    }

    private void refreshNearby(LatLng geoPoint, int radius) {
        // Exact equality of both coordinates with the last request skips the request. Any other
        // point clears the map markers, re-marks the current point and queries again.
        if (lastLocation != null && lastLocation.latitude == geoPoint.latitude
                && lastLocation.longitude == geoPoint.longitude) {
            loadingCallback.hideLoading();
        } else {
            mapFragment.clearAll();
            if (currentLocation != null) {
                mapFragment.onPointPicked(currentLocation);
            }
            requestNearbyStations(geoPoint, searchRadius);
        }
        // lastLocation is updated in both branches.
        lastLocation = geoPoint;
    }

    private void requestNearbyStations(LatLng geoPoint, int radius) {
        String lat = "";
        String lng = "";
        
        // Without a point, the configured city coordinates become the search center.
        if (geoPoint == null) {
        	lat = String.valueOf(AppConfig.cityLatitude);
        	lng = String.valueOf(AppConfig.cityLongitude);
        } else {
        	lat = "" + geoPoint.latitude;
        	lng = "" + geoPoint.longitude;
        }
        
        StringBuffer url = new StringBuffer(com.welvitor.jining.util.Constants.BAIDU_NEARBY_SEARCH_URL);
        url.append("ak="+ com.welvitor.jining.LbsConfig.lbsAk);
        url.append("&geotable_id=" + com.welvitor.jining.LbsConfig.lbsId);
        // The location parameter is longitude first, then latitude. The keyword is empty and at
        // most 50 results are asked for.
        url.append("&location=").append(lng).append(",").append(lat);
        url.append("&radius=").append(radius);
        url.append("&q=&page_size=50");

        // The indicator stays visible across both chained requests. Each error callback, the final
        // response and the empty-result branch hide it.
        loadingCallback.showLoading();
        OkHttpUtils.get().url(url.toString())
                        .tag(this)
                        .build()
                        .execute(new GenericsCallback<BusStationNearbyLBSResult>(
                                new GsonResponseParser()) {
                            @Override
                            public void onError(Call call,
                                    Exception e, int id) {
                                loadingCallback.hideLoading();
                            }

                            @Override
                            public void onResponse(BusStationNearbyLBSResult response,
                                    int id) {
                                // Clearing first ensures that entries from an earlier point do not
                                // remain alongside the new ones.
                                nearbyList.clear();
                                if (response.gettotal() != 0) {
                                    StringBuilder requestNames = new StringBuilder();
                                    for (int i = 0; i < response.getcontents().size(); i++) {
                                        if(i == 0){
                                            requestNames.append(response.getcontents().get(i).getTitle());
                                            nearbyList.add(response.getcontents().get(i));
                                        }else if(("," + requestNames + ",").indexOf("," + response.getcontents().get(i).getTitle() + ",") < 0){
                                            requestNames.append(","+response.getcontents().get(i).getTitle());
                                            nearbyList.add(response.getcontents().get(i));
                                        }
                                    }
                                    // The comma-separated unique titles are posted to the server,
                                    // which answers with the bus lines serving each station.
                                    OkHttpUtils
                                            .post()
                                            .url(AppConfig.serverUrl + "api/ComprehensiveController/queryBusLineNamesByStationNames.json")
                                            .tag(this)
                                            .addParams("stationName",
                                                    requestNames.toString())
                                            .build()
                                            .execute(new GenericsCallback<BusStationNearbyIntroResult>(
                                                    new GsonResponseParser()) {
                                                @Override
                                                public void onError(Call call,
                                                        Exception e, int id) {
                                                    loadingCallback.hideLoading();
                                                }

                                                @Override
                                                public void onResponse(
                                                        BusStationNearbyIntroResult response,
                                                        int id) {
                                                    loadingCallback
                                                            .hideLoading();
                                                    if (response.getstations() != null) {
                                                        for (BusStationNearbyInfoResult obj : response
                                                                .getstations()) {
                                                            if (obj.getbuslines() != null) {
                                                                String lineNames = "";
                                                                int j = 0;
                                                                for (BusStationNearbyInfo cObj : obj
                                                                        .getbuslines()) {
                                                                    // Line names are joined with a comma and a space,
                                                                    // for example "1, 5, K2".
                                                                    if (j == 0) {
                                                                        lineNames = cObj
                                                                                .getbusLineName();
                                                                    } else {
                                                                        lineNames += ", "
                                                                                + cObj.getbusLineName();
                                                                    }
                                                                    j++;
                                                                }
                                                                // The joined names become the description of the
                                                                // first nearby entry whose title equals the returned
                                                                // station name.
                                                                for (BusStationNearbyLBSInfo bObj : nearbyList) {
                                                                    if (bObj.getTitle()
                                                                            .equals(obj
                                                                                    .getstationName())) {
                                                                        bObj.setDescription(lineNames);
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }

                                                    // Every entry is marked on the map before the list
                                                    // is sorted, so marking order follows the search
                                                    // result order.
                                                    for (BusStationNearbyLBSInfo bc : nearbyList) {
                                                        mapFragment.onObjectSelected(bc);
                                                    }
                                                    Collections
                                                            .sort(nearbyList,
                                                                    new Comparator<BusStationNearbyLBSInfo>() {
                                                                        public int compare(
                                                                                BusStationNearbyLBSInfo first,
                                                                                BusStationNearbyLBSInfo second) {
                                                                            // Distances are parsed as integers and sorted
                                                                            // ascending: with "120" and "45", the 45 entry comes
                                                                            // first. A non-numeric distance makes parseInt throw
                                                                            // NumberFormatException.
                                                                            int int0 = Integer
                                                                                    .parseInt(first.getDistance());
                                                                            int int1 = Integer
                                                                                    .parseInt(second.getDistance());
                                                                            return int0 > int1 ? 1
                                                                                    : int0 < int1 ? -1
                                                                                            : 0;
                                                                        }
                                                                    });
                                                    // While paused, the list is still filled and sorted,
                                                    // but the view is not told to refresh.
                                                    if (!paused) {
                                                        nearbyView.updateData(nearbyList);
                                                    }
                                                }
                                            });
                                } else {
                                    // With a total of zero, the just-cleared list is shown empty
                                    // through showNoResults.
                                    loadingCallback.hideLoading();
                                    showNoResults();
                                }
                            }
                        });
    }

    @Override
    public void release() {

    }

    private void updateSearchState() {
        // Empty text shows the history and nearby lists. Any text switches to the result list and
        // sends the station query immediately.
        if ("".equals(stationEdit.getEditTextString())) {
            stationListView.setVisible(false);
            nearbyView.setVisible(true);
            historyView.setVisible(true);

        } else {
            historyView.setVisible(false);
            stationListView.setVisible(true);
            nearbyView.setVisible(false);
            searchStations();
        }
    }

    /**
     * 查询
     */
    private void searchStations() {
        // Posts the edited text as STATION_NAME and fills stationList with the matches. A null or
        // empty match list clears the results and shows a message dialog instead.
        String url = AppConfig.serverUrl
                + "api/BusInfoService/queryBusStations.json";
        OkHttpUtils.post().url(url)
                .tag(this)
                .addParams("STATION_NAME", stationEdit.getEditTextString()).build()
                .execute(new GenericsCallback<BusStationListResult>(
                        new GsonResponseParser()) {
                    // onError hides the loading indicator and shows a network message.
                    @Override
                    public void onError(Call call, Exception e,
                            int id) {
                        loadingCallback.hideLoading();
                        // A failure arriving after the fragment is gone has no activity to show in.
                        if (destroyed) {
                            return;
                        }
                        Toast.makeText(getActivity(), R.string.no_network_message2, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(BusStationListResult response, int id) {
                        // The indicator is hidden even while paused; in that case the response is
                        // simply not applied.
                        loadingCallback.hideLoading();
                        if (!paused) {
                            ArrayList<BusStationListInfo> temp = response.getStations();
                            if (temp != null && temp.size() > 0) {
                                // The bound list is emptied and the view refreshed before the list
                                // is refilled and refreshed again.
                                stationList.clear();
                                stationListView.updateData(stationList);
                                stationList.addAll(temp);
                                stationListView.updateData(stationList);
                            } else {
                                stationList.clear();
                                stationListView.updateData(stationList);
                                DialogHelper.showMessage(getActivity(), getString(R.string.taxi_cost_prompt6));
                            }
                        }
                    }
                });
    }

    /**
     * Shows history and the nearby list, which may be empty, and hides the result list.
     */
    private void showNoResults() {
        historyView.setVisible(true);
        stationListView.setVisible(false);
        nearbyView.updateData(nearbyList);
        nearbyView.setVisible(true);
    }

    /**
     * 历史列表监听器
     */
    private AdapterView.OnItemClickListener historyItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                long arg3) {
            // The position is looked up in historyItems, the list on screen.
            String name = historyItems.get(position).getName().toString();

            // Setting non-empty text does not start a search, since the text watcher reacts only
            // when the text becomes empty.
            stationEdit.setText(name);
            Bundle bundle = new Bundle();

            NameSourceModel n = new NameSourceModel();
            n.setName(name);
            // Moves the chosen name to the front of the in-memory history before the detail screen
            // opens.
            addToHistory(n);

            bundle.putString("stationname", name);
            // The detail screen receives the station name under the key stationname.
            Intent intent = new Intent(getActivity(), BusQuery_StationDetail.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }

    };

    /**
     * 附近列表监听器
     */
    private AdapterView.OnItemClickListener nearbyItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent(getActivity(), BusStationLineInfoActivity.class);
            // The entry is taken from the adapter, so the position matches what is shown, even
            // after the distance sort.
            BusStationNearbyLBSInfo busStationNearbyLBSInfo = (BusStationNearbyLBSInfo) parent
                    .getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("stationname", busStationNearbyLBSInfo.getTitle());
            // The distance is passed on as the string from the search result.
            bundle.putString("distance", busStationNearbyLBSInfo.getDistance());
            it.putExtras(bundle);
            startActivity(it);
        }

    };

    /**
     * 结果列表监听器
     */
    private AdapterView.OnItemClickListener stationItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                long arg3) {
            Bundle bundle = new Bundle();
            // The position indexes stationList, the list bound to the result view.
            String name = stationList.get(position).getStationName();
            NameSourceModel n = new NameSourceModel();
            n.setName(name);
            addToHistory(n);

            bundle.putString("stationname", name);
            Intent intent = new Intent(getActivity(), BusQuery_StationDetail.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }

    };

    private View.OnClickListener topClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.busquery_station_button:
                // The query button reapplies the visibility switch and, when the text is not
                // empty, runs the station search.
                updateSearchState();
                break;
            case R.id.app_top_left_textview:
                getActivity().finish();
                break;
            default:
                break;
            }
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only clearing the text reacts here, restoring the history and nearby lists; typing
            // alone sends no query.
            if (s.length() == 0) {
                updateSearchState();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Drops any pending debounced refresh so it cannot run after the fragment is destroyed.
        messageHandler.removeMessages(MSG_UPDATE_NEARBY);
        super.onDestroy();
    }

    /**
     * View destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
