/*
 * A map screen for picking an address: the user pans the map or searches for places, and the point
 * at the map's centre is turned into an address by reverse geocoding. onCreate wires the views and
 * then calls initMap, which registers uiHandler with LocationHelper and starts location. The first
 * fix centres the map unless a stored point for the "type" extra was found. Whenever the map
 * settles, its centre is reverse-geocoded, and a good result is shown and kept as lastAddress.
 * Search uses lastAddress's city to pick where to look. Pressing the select button either returns
 * lastAddress to the caller or, when a type is given, posts it and returns the saved record.
 */
package com.welvitor.jining.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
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
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.constant.MessageCodes;
import com.welvitor.jining.map.poi.PoiListAdapter;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.jining.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.view.DialogHelper;

import java.util.List;

import okhttp3.Call;

public class MapCommonActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,OnGetGeoCoderResultListener,OnGetPoiSearchResultListener {

    private String TAG = "MapCommonActivity";

    private Context context = null;

    private LinearLayout selectPointLayout = null;

    private RelativeLayout infoLayout = null;

    private PoiListAdapter poiAdapter = null;
    /**
     * When false, text changes do not start a search. It is cleared only by a list tap, so that
     * writing the chosen place's name into the box does not search again; showMapView(true) sets
     * it back to true.
     */
    private boolean autoSearch = true;

    private Button clearButton = null;

    private ProgressBar progressBar = null;
    private View addressInfoView = null;
    private TextView addressTextView = null;
    private LinearLayout addressSelectLayout = null;

    private String modeName = null;

    private ListView poiListView = null;

    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private GeoCoder geoCoder = null;
    /**
     * One option object is reused, and each reverseGeoCode call overwrites its location first.
     */
    private ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
    private PoiSearch poiSearch = null;

    /**
     * True unless initMap found a stored point for roadType; it decides whether a location fix may
     * move the map.
     */
    private boolean followLocation = false;

    /**
     * The coordinates saveAddress posts. It is set from the stored point in initMap, or from the
     * chosen address in onAddressSelected.
     */
    private LatLng selectedPoint = null;

    private EditText searchEditText;

    private String stateFlag = "true";
    private String title;
    private String roadType;

    /**
     * The latest successful reverse-geocode result that was shown. It is null until the first one
     * arrives, and both searchPoi and the select button read it.
     */
    private ReverseGeoCodeResult lastAddress;
    /**
     * Receives messages from LocationHelper. LOCATION_SUCCESS carries a BDLocation in obj;
     * LOCATION_FAILED means the fix was null.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MessageCodes.LOCATION_SUCCESS) {
                // Stopping after the first success means only one fix ever re-centres the map,
                // even though the client would report again every 5000 ms.
                LocationHelper.stopLocation();
                onLocationReceived((BDLocation) msg.obj);
            }  else if (msg.what == MessageCodes.LOCATION_FAILED) {
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View v) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void releaseData() {

    }

    /**
     * 初始化类成员，控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_geochoose_layout);
        // Extras read here: "mode_name", "title" and "type"; with no extras all three stay null.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            modeName = data.getString("mode_name");
        }

        title = null;
        roadType = null;
        if (data != null) {
            title = data.getString("title");
            roadType = data.getString("type");
        }
        context = this;
        TextView titleTextView = (TextView) this
                .findViewById(R.id.app_title_textview);
        titleTextView.setText(R.string.map_geochoose_title);

        TextView backBtn = (TextView) findViewById(R.id.app_left_textview);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View searchButton = findViewById(R.id.map_geochoose_search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                searchPoi();
            }
        });

        clearButton = (Button) findViewById(R.id.map_geochoose_clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                searchEditText.setText(null);
            }
        });

        searchEditText = (EditText) findViewById(R.id.map_geochoose_editText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear button and, when autoSearch is set, runs a search
                // on every edit. Empty text hides the button and goes back to the map view.
                if (editable.length() != 0) {
                    if (clearButton.getVisibility() != View.VISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    if (autoSearch) {
                        searchPoi();
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                    showMapView(true);
                }
            }
        });

        poiListView = (ListView) findViewById(R.id.taxis_poi_info_list);
        poiAdapter = new PoiListAdapter(null, this);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                // Set before setText, because setText fires afterTextChanged at once; with
                // autoSearch false that call does not search for the name just chosen.
                autoSearch = false;
                PoiInfo poi = (PoiInfo) parent.getItemAtPosition(pos);
                searchEditText.setText(poi.name);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poi.location));
                showMapView(true);
            }
        });

        selectPointLayout = (LinearLayout) findViewById(R.id.map_select_point_linearlayout);
        infoLayout = (RelativeLayout) findViewById(R.id.map_geochoose_info_layout);
        addressTextView = (TextView) infoLayout.findViewById(R.id.address_info_textview);
        addressSelectLayout = (LinearLayout) infoLayout
                .findViewById(R.id.address_info_select_layout);

        // Both views must exist before initMap, because initMap can start a reverse geocode whose
        // result or loading state adds them to addressSelectLayout.
        initProgressBar();
        initAddressInfoView();
        initMap();
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.taxis_location_mapView);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        baiduMap = mapView.getMap();
        // Sets the starting zoom to level 16 before any centring happens.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setOnMapStatusChangeListener(this);

        // The handler is registered before start, so the first fix reaches uiHandler rather than
        // being dropped.
        LocationHelper.setHandler(uiHandler);
        LocationHelper.startLocation();
        LatLng location = null;
        followLocation = true;
        // With a type extra and a stored record of that type, the map opens on the stored point
        // and resolves its address. Its coordinates are stored as strings, and Double.parseDouble
        // throws if they are not numeric.
        if(roadType != null && roadType.length() > 0){
            HomeCompanyObj item = DatabaseManager.getInstance().getHomeCompanyDao().findByType(roadType);
            if(item != null){
                location = new LatLng(Double.parseDouble(item.getgeoLat()),Double.parseDouble(item.getgeoLon()));
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(location));
                geoCoder.reverseGeoCode(reverseGeoCodeOption.location(location));
                // From here on, location fixes leave the map on the stored point.
                followLocation = false;
            }
        }
        selectedPoint = null;
        if(location != null){
            selectedPoint = location;
        }
    }

    private void searchPoi() {
        // Searches in the city of the last shown address; until one exists, the fixed city name is
        // used. The keyword is the full box text, which is empty when the search button is pressed
        // with nothing typed.
        if(lastAddress != null){
            poiSearch.searchInCity(new PoiCitySearchOption().city(lastAddress.getAddressDetail().city).keyword(
                    searchEditText.getText().toString()));
        }else {
            poiSearch.searchInCity(new PoiCitySearchOption().city("乌兰察布市").keyword(
                    searchEditText.getText().toString()));
        }

    }

    /**
     * address is whatever lastAddress held when the select button was pressed.
     */
    private void onAddressSelected(ReverseGeoCodeResult address) {            //选择位置信息
        // Without a type, the address parts and coordinates go back to the caller as string extras
        // under exactly these keys.
        if(roadType == null || roadType.length() == 0){
            Intent intent = new Intent();
            ReverseGeoCodeResult.AddressComponent comp = address.getAddressDetail();
            intent.putExtra("province", comp.province);
            intent.putExtra("city", comp.city);
            intent.putExtra("district", comp.district);
            intent.putExtra("street", comp.street);
            intent.putExtra("streetnumber", comp.streetNumber);
            intent.putExtra("latitude", String.valueOf(address.getLocation().latitude));
            intent.putExtra("longtitude", String.valueOf(address.getLocation().longitude));
            // "poiname" is added only in callTaxi mode and only when the search box still holds
            // text.
            if ((modeName != null) && (modeName.equals("callTaxi")) && (searchEditText.length() != 0)) {
                intent.putExtra("poiname", searchEditText.getText().toString());
            }
            MapCommonActivity.this.setResult(RESULT_OK, intent);
            this.finish();
        }else{
            // With a type, the point is saved to the server instead of being returned directly;
            // the result comes back through saveAddress's callback.
            selectedPoint = new LatLng(address.getLocation().latitude,address.getLocation().longitude);
            ReverseGeoCodeResult.AddressComponent comp = address.getAddressDetail();
            String provinceName = comp.province;
            String cityName = comp.city;
            String districtName = comp.district;
            String street = comp.street;
            saveAddress(provinceName,cityName,districtName,street,address.getAddress());
        }
    }

    /**
     * Posts the point as an "add" for roadType; street is sent as roadName. On success the
     * returned record is stored locally and returned as "home_company_data", and the activity
     * finishes. On a failed response or request error the activity stays open, shows a message and
     * the select button again.
     */
    protected void saveAddress(String provinceName, String cityName,
                               String districtName, String roadName, String address) {
        double geoLat = selectedPoint.latitude;
        double geoLon = selectedPoint.longitude;
        // Replaces the select button with the spinner, so it cannot be pressed again until
        // showAddressInfo puts it back.
        showAddressLoading();
        OkHttpUtils.post().url(AppConfig.serverUrl + "api/collect/coltroad.json").tag(this)
                .addParams("editType", "add").addParams("geoLat", "" + geoLat).addParams("geoLon", "" + geoLon)
                .addParams("roadType", roadType).addParams("cityName", cityName)
                .addParams("districtName", districtName).addParams("provinceName", provinceName).addParams("roadName", roadName)
                .build().execute(new GenericsCallback<DailyWorkResultInfo>(new GsonResponseParser()) {
            @Override
            public void onError(Call request, Exception e, int id) {
                // Restores the info view and select button for the address that was being saved.
                showAddressInfo(lastAddress);
                DialogHelper.showMessage(context,context.getString(R.string.title2),getString(R.string.message2),getString(R.string.sure));
            }

            @Override
            public void onResponse(DailyWorkResultInfo response, int id) {
                if (!response.getsuccess()) {
                    showAddressInfo(lastAddress);
                    DialogHelper.showMessage(context, response.getmessage());
                    return;
                }
                // Stored locally before returning, so a later initMap for the same type finds it
                // with findByType.
                DatabaseManager.getInstance().getHomeCompanyDao().saveHomeCompany(response.getresult());
                Intent intent = new Intent();
                intent.putExtra("home_company_data", response.getresult());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }



    /**
     * The fix is used only when its city is 乌兰察布市; any other city, including null, is replaced by
     * a fixed coordinate. With followLocation false the map stays on the stored point and its address.
     */
    private void onLocationReceived(BDLocation location) {
        LatLng gl = new LatLng(location.getLatitude(), location.getLongitude());
        String city = location.getCity();
        // A null city also fails this equals check, so a fix with no city uses the fixed
        // coordinate too.
        if (!"乌兰察布市".equals(city)){
            gl = new LatLng(AppConfig.cityLatitude,AppConfig.cityLongitude);
        }
        // mapView is set to null in onDestroy, so this check skips fixes that arrive after the
        // activity is destroyed.
        if (this.mapView != null) {
            if (followLocation) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(gl));
                // This is paired with hideLoading in onGetReverseGeoCodeResult, which runs for
                // both success and failure.
                showLoading();
                geoCoder.reverseGeoCode(reverseGeoCodeOption.location(gl));
            }
        }
    }


    /**
     * Switches between the map with its address panel and the POI list. INVISIBLE keeps each
     * hidden view's layout space, and going back to the map turns autoSearch on again.
     */
    private void showMapView(boolean showMap) {
        if (showMap) {
            selectPointLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            poiListView.setVisibility(View.INVISIBLE);
            autoSearch = true;
        } else {
            selectPointLayout.setVisibility(View.INVISIBLE);
            infoLayout.setVisibility(View.INVISIBLE);
            poiListView.setVisibility(View.VISIBLE);
        }
    }

    private void showPoiList(List<PoiInfo> allPois) {
        // The list is shown only for a non-empty result, as checked in onGetPoiResult.
        showMapView(false);
        poiAdapter.setPois(allPois);
    }

    private void initProgressBar() {
        // A small spinner built once and reused by showAddressLoading, centred in its parent.
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleSmall);

        RelativeLayout.LayoutParams pblp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        pblp.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(pblp);
    }

    private void showAddressLoading() {
        // Clears the address slot and puts the spinner where the select view was; the two are
        // never shown together.
        if (addressSelectLayout != null) {
            addressTextView.setText(getString(R.string.getting_address));
            addressSelectLayout.removeAllViews();
            addressSelectLayout.addView(progressBar);
        }
    }

    private void initAddressInfoView() {
        addressInfoView = getLayoutInflater().inflate(
                R.layout.address_info_view, null);

        Button selectButton = (Button) addressInfoView.findViewById(R.id.address_info_select_button);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onAddressSelected(lastAddress);
            }
        });
    }

    private void showAddressInfo(ReverseGeoCodeResult address) {       //显示位置信息
        Log.d("MapManager", "showAddressInfoView");
        if ((this.addressSelectLayout != null) && (this.mapView != null)) {
            addressSelectLayout.removeAllViews();
            if (addressTextView != null) {
                // lastAddress is updated only here, before the text is built, so the select button
                // acts on the address on screen. The text joins district, street and street number
                // with no separators.
                lastAddress = address;
                addressTextView.setText(address.getAddressDetail().district + address.getAddressDetail().street + address.getAddressDetail().streetNumber);
            }
            addressSelectLayout.addView(addressInfoView);
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the handler first stops LocationHelper from posting fixes to this destroyed
        // activity.
        LocationHelper.setHandler(null);
        // Listeners are detached before each search object is destroyed, so no result calls back
        // into this activity afterwards.
        poiSearch.setOnGetPoiSearchResultListener(null);
        poiSearch.destroy();
        geoCoder.setOnGetGeoCodeResultListener(null);
        geoCoder.destroy();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Location is stopped here, but onResume does not restart it, so no new fix arrives after
        // the screen returns.
        LocationHelper.stopLocation();
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        mapView.onResume();
        super.onResume();
    }


    @Override
    public void onMapStatusChange(MapStatus mapstatus) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onMapStatusChangeFinish(MapStatus mapstatus) {         //地图位置改变
        // Each time the map settles, its new centre is resolved to an address.
        showLoading();
        geoCoder.reverseGeoCode(reverseGeoCodeOption.location(mapstatus.target));
        // Clearing the text goes through the watcher, which hides the clear button and shows the
        // map again, so any open result list closes when the map moves.
        searchEditText.setText(null);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {           //逆向地理编码检索结果
        // Called before the error check so the loading state ends even when the lookup fails; on
        // failure the previous lastAddress stays.
        hideLoading();
        if ((result == null)
                || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        showAddressInfo(result);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {                //Poi(地点输入框)的监听
        if ((result == null)
                || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // An empty result changes nothing on screen and shows no message.
        if (!result.getAllPoi().isEmpty()) {
            showPoiList(result.getAllPoi());
        }
    }
}
