/*
 * Shows one bus line's stations for one direction with live vehicle positions, and keeps them
 * updated while the screen is visible. initData takes the line name, id and direction from the
 * intent extras or from LiveInfoHolder and calls queryLineInfo. Its response goes to showLineInfo,
 * which fills stationList (the list the LiveBusAdapter renders), picks ads and scrolls near the
 * user. showLineInfo then starts the handler's 10 s position poll (queryBusPositions →
 * clearBusStates → showBusPositions) and a query of the user's collected stations. Tapping a
 * station fetches arrival estimates and wires the adapter's collect button to toggleCollect. Every
 * request is tagged with the activity so onDestroy can cancel them together.
 */
package com.welvitor.jining.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.BaseActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.LiveBusAdapter;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.config.LiveInfoHolder;
import com.welvitor.jining.map.LocationHelper;
import com.welvitor.jining.util.ViewInitializer;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.BusQueryLiveInfo;
import com.welvitor.jining.util.http.resultobj.BusSortInfo;
import com.welvitor.jining.util.http.resultobj.QueryUserStationObj;
import com.welvitor.jining.util.http.resultobj.QueryUserStationsResult;
import com.welvitor.jining.util.http.resultobj.RealTimeBusAdInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeBusInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeBusInfoResult;
import com.welvitor.jining.util.http.resultobj.RealTimeBusLineInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeBusLineListResult;
import com.welvitor.jining.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeBusTipAdvInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeDuraInfo;
import com.welvitor.jining.util.http.resultobj.RealTimeDuraInfoResult;
import com.welvitor.jining.util.http.resultobj.RealTimeStationCollectResult;
import com.welvitor.jining.util.http.resultobj.ServerResultObj;
import com.welvitor.jining.view.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import okhttp3.Call;

public class BusQuery_LiveBus extends BaseActivity implements ViewInitializer {
    private static final int MSG_INIT = 1;
    private static final int MSG_REFRESH_POSITION = 2;
    private static final int MSG_QUERY_COLLECTED = 3;
    /**
     * Poll interval in milliseconds, so 10000 means a position query every 10 seconds, passed to
     * sendEmptyMessageDelayed.
     */
    private static final int REFRESH_DELAY = 10000;
    /**
     * Picked at random in showLineInfo from the line's common and line ads, and given to every
     * station without ads of its own. It is never reset, so a response with no ads keeps the
     * earlier pick.
     */
    private RealTimeBusAdInfo selectedAd;
    /**
     * Holds 1 or 2 and is sent as FLAG when the line is queried. The direction button flips it,
     * and so does the one-time fallback for an empty station list.
     */
    private int direction = 1;
    private boolean dataLoaded = false;
    private TextView backView;
    private ImageButton refreshButton;
    private ImageButton changeDirectionButton;
    private ListView stationListView;
    private TextView lineNameView;
    private TextView startStationView;
    private TextView endStationView;
    private TextView lineTimeView;
    private LiveBusAdapter adapter;
    /**
     * The same list object handed to LiveBusAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter, click positions and response callbacks all index the same rows.
     */
    private ArrayList<RealTimeBusStationsInfo> stationList;
    /**
     * Null before the first line response and after clearLineInfo. The poll, refresh button,
     * collected-station query and map button check it before acting.
     */
    private RealTimeBusLineInfo lineInfo;
    /**
     * Read once in initData. If no location was known then, it stays null and
     * getNearestStationIndex returns 0, so no automatic scrolling happens.
     */
    private LatLng myLocation;
    private String lineName;
    private String lineId;
    /**
     * Consumed from LiveInfoHolder at start and set back to null once a line with stations has
     * been shown.
     */
    private BusQueryLiveInfo liveInfo;
    private ArrayList<RealTimeBusTipAdvInfo> commonTipAdvs;
    private ArrayList<RealTimeBusTipAdvInfo> lineTipAdvs;
    private ArrayList<RealTimeBusTipAdvInfo> stationTipAdvs;
    private String tag = "BusQuery_LiveBus";
    private int stationOffset = 4;
    // When the first requested direction has no stations, the other direction is tried once.
    private boolean firstLoad = false;
    // 2: refresh bus positions every 10 s, 3: query the user's collected stations
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_POSITION:
                    // lineInfo is checked on each tick because clearLineInfo nulls it while a
                    // direction change is in flight.
                    if (BusQuery_LiveBus.this.lineInfo != null) {
                        BusQuery_LiveBus.this.queryBusPositions();
                    }
                    // The next tick is scheduled whether or not a query ran, so the loop keeps
                    // going until removeMessages is called. That happens in onPause, on a
                    // direction change, and before each restart in onResume, the refresh button
                    // and showLineInfo.
                    sendEmptyMessageDelayed(MSG_REFRESH_POSITION, REFRESH_DELAY);
                    break;
                case MSG_QUERY_COLLECTED:
                    // queryCollectedStations dereferences lineInfo without its own check, so this
                    // guard is what keeps it from running before a line is loaded.
                    if (BusQuery_LiveBus.this.lineInfo != null) {
                        BusQuery_LiveBus.this.queryCollectedStations();
                        break;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Button notifySettingButton;
    private Button mapButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initListeners();
        refreshData();
    }

    @Override
    public void initData() {
        // The content view must be set before initTitleBar and before any findViewById in
        // initListeners.
        setContentView(R.layout.busquery_livebus_layout);
        initTitleBar();
        Bundle bundle = getIntent().getExtras();
        this.stationList = new ArrayList<>();
        if (LocationHelper.getLocation() != null) {
            this.myLocation = LocationHelper.getLocation();
        }
        // Arms the one-time retry in the other direction that showLineInfo performs if this first
        // request returns no stations.
        this.firstLoad = true;
        if (bundle != null) {
            this.lineName = bundle.getString("line_name");
            this.lineId = bundle.getString("line_id");
            // A missing key makes getInt return 0. That value, like any other outside 1 and 2,
            // falls back to direction 1.
            int requestedDirection = bundle.getInt("flagsx");
            if (requestedDirection == 1 || requestedDirection == 2) {
                this.direction = requestedDirection;
            } else {
                this.direction = 1;
            }
            queryLineInfo(this.lineName, this.lineId, this.direction);
        }
        // If both the extras and LiveInfoHolder carry a line, two requests are sent and the
        // holder's name and id overwrite those from the extras. The holder is cleared here so the
        // same info is not reused by a later screen.
        if (LiveInfoHolder.getLiveInfo() != null) {
            this.liveInfo = LiveInfoHolder.getLiveInfo();
            this.lineName = this.liveInfo.getmLineName();
            this.lineId = this.liveInfo.getmLineID();
            LiveInfoHolder.setLiveInfo(null);
            int requestedDirection = this.liveInfo.getFlagsx();
            if (requestedDirection == 1 || requestedDirection == 2) {
                this.direction = requestedDirection;
            } else {
                this.direction = 1;
            }
            queryLineInfo(this.lineName, this.lineId, this.direction);
        }
    }

    /**
     * Requests the line's stations and details for one direction; showLineInfo does the rest. On a
     * network error a dialog is shown and the screen stays open. A response without a bus line
     * shows a toast and closes the activity.
     */
    private void queryLineInfo(String currLineName, String currLineId, int currDirection) {
        showLoading();
        String url_linelist = AppConfig.serverUrl + "api/BusInfoService/queryBusLineInfo.json";
        OkHttpUtils.get().url(url_linelist).tag(this).addParams("BUS_LINE_NAME", currLineName).addParams("BUS_LINE_ID", currLineId).addParams("FLAG", String.valueOf(currDirection)).build().execute(new GenericsCallback<RealTimeBusLineListResult>(new GsonResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                BusQuery_LiveBus.this.hideLoading();
                DialogUtils.showSureDialog(BusQuery_LiveBus.this, BusQuery_LiveBus.this.getString(R.string.no_network_message2));
            }

            @Override
            public void onResponse(RealTimeBusLineListResult result, int id) {
                BusQuery_LiveBus.this.hideLoading();
                // Callbacks can arrive after the activity is gone; the inherited destroyed flag
                // stops them from touching the views.
                if (!BusQuery_LiveBus.this.destroyed) {
                    if (result.getBusLine() != null) {
                        BusQuery_LiveBus.this.showLineInfo(result.getBusLine());
                    } else {
                        Toast.makeText(BusQuery_LiveBus.this, R.string.busquery_livebus_line_info_failed, Toast.LENGTH_SHORT).show();
                        BusQuery_LiveBus.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Sends the line's name, id and flag taken from the lineInfo response rather than from the
     * local direction field. The result replaces every station's state: clearBusStates runs first,
     * then showBusPositions marks the stations that currently have buses.
     */
    private void queryBusPositions() {
        if (this.lineInfo != null) {
            String url_vehical = AppConfig.serverUrl + "api/BusInfoService/getBusLineVehiclePosDes.json";
            Log.d("Test", "url=" + url_vehical);
            OkHttpUtils.get().url(url_vehical).tag(this).addParams("busLineName", this.lineInfo.getBusLineName()).addParams("busLineId", this.lineInfo.getBusLineId()).addParams("flag", String.valueOf(this.lineInfo.getFlag())).build().execute(new GenericsCallback<RealTimeBusInfoResult>(new GsonResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    BusQuery_LiveBus.this.hideLoading();
                }

                @Override
                public void onResponse(RealTimeBusInfoResult result, int id) {
                    BusQuery_LiveBus.this.hideLoading();
                    if (!BusQuery_LiveBus.this.destroyed && result != null) {
                        // Without the reset, states and counts from the previous poll would add up
                        // with the new ones every 10 s.
                        BusQuery_LiveBus.this.clearBusStates();
                        BusQuery_LiveBus.this.showBusPositions(result);
                    }
                }
            });
        }
    }

    @Override
    public void initView(View view) {
    }

    /**
     * Binds the view fields and creates the adapter over stationList. refreshData depends on these
     * fields being assigned, so this must run first.
     */
    @Override
    public void initListeners() {
        this.backView = (TextView) findViewById(R.id.app_left_textview);
        this.refreshButton = (ImageButton) findViewById(R.id.busquery_live_line_refresh);
        ((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.busquery_live_title));
        this.changeDirectionButton = (ImageButton) findViewById(R.id.busquery_live_button_change);
        this.stationListView = (ListView) findViewById(R.id.busquery_live_lv);
        this.lineNameView = (TextView) findViewById(R.id.busquery_live_line_name);
        this.lineTimeView = (TextView) findViewById(R.id.busquery_live_line_time);
        this.startStationView = (TextView) findViewById(R.id.busquery_live_line_start);
        this.endStationView = (TextView) findViewById(R.id.busquery_live_line_end);
        this.adapter = new LiveBusAdapter(this, this.stationList);
        this.stationListView.setAdapter(this.adapter);
        this.notifySettingButton = (Button) findViewById(R.id.busquery_live_button_set);
        this.mapButton = (Button) findViewById(R.id.busquery_live_button_map);
    }

    @Override
    public void loadData() {
    }

    /**
     * Attaches every click listener. Despite its name, it loads no data itself.
     */
    @Override
    public void refreshData() {
        this.notifySettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusQuery_LiveBus.this.startActivity(new Intent(BusQuery_LiveBus.this, BusQueryNotifySetting.class));
            }
        });
        this.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusQuery_LiveBus.this.intentMap();
            }
        });
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusQuery_LiveBus.this.finish();
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BusQuery_LiveBus.this.lineInfo != null) {
                    BusQuery_LiveBus.this.showLoading();
                    // getNearestStationIndex returns 0 both when nothing can be computed and when
                    // the first station is nearest; 0 skips scrolling.
                    int pos = BusQuery_LiveBus.this.getNearestStationIndex(BusQuery_LiveBus.this.lineInfo.getStations());
                    if (pos != 0) {
                        BusQuery_LiveBus.this.stationListView.setSelection(pos);
                    }
                    // Removing the pending tick before sending one keeps a single polling chain.
                    // The immediate tick queries now and schedules the next one 10 s later, and
                    // its response hides the loading indicator.
                    BusQuery_LiveBus.this.handler.removeMessages(MSG_REFRESH_POSITION);
                    BusQuery_LiveBus.this.handler.sendEmptyMessage(MSG_REFRESH_POSITION);
                }
            }
        });
        this.changeDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusQuery_LiveBus.this.operationOfGoAndBack();
            }
        });
        this.stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onStationClick asks the adapter whether the row is already expanded, so it runs
                // before the selection and expansion change.
                BusQuery_LiveBus.this.onStationClick(position);
                BusQuery_LiveBus.this.adapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Switches to the other direction and reloads. Setting firstLoad false means an empty result
     * now shows a toast instead of flipping straight back. The expanded and selected rows are
     * reset to -1 because the station rows are about to be replaced.
     */
    private void operationOfGoAndBack() {
        this.firstLoad = false;
        if (this.direction == 1) {
            this.direction = 2;
            this.adapter.setExpandedPosition(-1);
            this.adapter.setSelectedPosition(-1);
        } else {
            this.direction = 1;
            this.adapter.setExpandedPosition(-1);
            this.adapter.setSelectedPosition(-1);
        }
        // Polling stops and clearLineInfo nulls lineInfo before the new request, so no
        // old-direction positions are applied to the new station list. showLineInfo restarts the
        // poll.
        this.handler.removeMessages(MSG_REFRESH_POSITION);
        showLoading();
        clearLineInfo();
        queryLineInfo(this.lineName, this.lineId, this.direction);
    }

    @Override
    public void release() {
    }

    @Override
    protected void onResume() {
        // Runs after onCreate as well, so polling starts at once. Until lineInfo arrives, each
        // tick just reschedules itself. Removing first prevents a second chain when resuming.
        this.handler.removeMessages(MSG_REFRESH_POSITION);
        this.handler.sendEmptyMessage(MSG_REFRESH_POSITION);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the position poll while the screen is not visible; onResume restarts it.
        this.handler.removeMessages(MSG_REFRESH_POSITION);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Every request here is built with tag(this), so this one call cancels all outstanding
        // line, position, estimate and collect requests.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Empties each station's state text and sets its bus count to 0 before a new set of positions
     * is applied.
     */
    private void clearBusStates() {
        Iterator<RealTimeBusStationsInfo> it = this.stationList.iterator();
        while (it.hasNext()) {
            RealTimeBusStationsInfo station = it.next();
            station.setState("");
            station.setStationCount(0);
        }
    }

    /**
     * For each vehicle, finds the first station whose strank equals the vehicle's strank and lets
     * updateStationState set its state and count. Stations with no vehicle keep the cleared state.
     * The adapter is notified even when the response has no vehicle list.
     */
    private void showBusPositions(RealTimeBusInfoResult result) {
        ArrayList<RealTimeBusInfo> busesPos = result.getVehiclePos();
        if (busesPos != null) {
            for (int i = 0; i < busesPos.size(); i++) {
                RealTimeBusInfo vBus = busesPos.get(i);
                for (RealTimeBusStationsInfo station : this.stationList) {
                    // The search stops at the first station with a matching strank, even when
                    // updateStationState sets no state for that position code.
                    if (updateStationState(vBus.getStrank(), station, vBus.getPosition())) {
                        break;
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Applies a line response for the current direction. It fills the header, handles an empty
     * station list, assigns ads, refills stationList, scrolls near the user and starts polling and
     * the collected-station query.
     */
    private void showLineInfo(RealTimeBusLineInfo realTimeBusLineInfo) {
        this.lineInfo = realTimeBusLineInfo;
        ArrayList<RealTimeBusAdInfo> allAds = new ArrayList<>();
        if (this.lineInfo.getADV_COMMON() != null) {
            allAds.addAll(this.lineInfo.getADV_COMMON());
        }
        if (this.lineInfo.getADV_LINE() != null) {
            allAds.addAll(this.lineInfo.getADV_LINE());
        }
        if (allAds.size() != 0) {
            // Math.round over random()*(n-1) gives the end items half the weight of the middle
            // ones. For n = 3, values in [0, 0.5) pick 0, [0.5, 1.5) pick 1 and [1.5, 2) pick 2,
            // so the chances are 25%, 50% and 25%. For n = 1 it always picks index 0.
            this.selectedAd = allAds.get((int) Math.round(Math.random() * (allAds.size() - 1)));
        }
        if (this.lineInfo != null) {
            this.lineNameView.setText(this.lineInfo.getBusLineName());
            if (this.direction == 1) {
                this.startStationView.setText(this.lineInfo.getStartStation());
                this.endStationView.setText(this.lineInfo.getEndStation());
            } else if (this.direction == 2) {
                this.startStationView.setText(this.lineInfo.getStartStation());
                this.endStationView.setText(this.lineInfo.getEndStation());
            }
            StringBuilder sb = new StringBuilder();
            // The literal string "null" is treated like a missing value. Start "06:00" and end
            // "21:00" give "(06:00-21:00)". A missing start gives "-21:00)", and a missing end
            // gives "(06:00".
            if (!(this.lineInfo.getStartTime() == null || this.lineInfo.getStartTime().equals("null"))) {
                sb.append("(" + this.lineInfo.getStartTime());
            }
            if (!(this.lineInfo.getEndTime() == null || this.lineInfo.getEndTime().equals("null"))) {
                sb.append("-" + this.lineInfo.getEndTime() + ")");
            }
            this.lineTimeView.setText(sb.toString());
            // No stations in this direction: the list is emptied first so no rows from before
            // remain.
            if (this.lineInfo.getStations() == null || this.lineInfo.getStations().size() == 0) {
                this.stationList.clear();
                if (this.firstLoad) {
                    this.firstLoad = false;
                    if (this.direction == 1) {
                        this.direction = 2;
                    } else if (this.direction == 2) {
                        this.direction = 1;
                    }
                    // Only happens once, while firstLoad is still true from initData. The retried
                    // direction's response comes back here with firstLoad false, so an empty
                    // result then ends in the toast instead of looping.
                    queryLineInfo(this.lineName, this.lineId, this.direction);
                    return;
                }
                Toast.makeText(this, "该线路此方向无数据，请点击返程查看", Toast.LENGTH_LONG).show();
                this.adapter.notifyDataSetChanged();
                return;
            }
            // Station ads are assigned only when a line or common ad was found. A station with its
            // own ADV_STATION list gets a random one of those, using the same rounding as above;
            // the others share selectedAd.
            if (this.selectedAd != null) {
                Iterator<RealTimeBusStationsInfo> it = this.lineInfo.getStations().iterator();
                while (it.hasNext()) {
                    RealTimeBusStationsInfo station = it.next();
                    if (station.getADV_STATION() == null || station.getADV_STATION().isEmpty()) {
                        station.setADV(this.selectedAd);
                    } else {
                        station.setADV(station.getADV_STATION().get((int) Math.round(Math.random() * (station.getADV_STATION().size() - 1))));
                    }
                }
            }
            // Refilled in place because the adapter was given this list object at creation.
            this.stationList.clear();
            this.stationList.addAll(this.lineInfo.getStations());
            this.adapter.notifyDataSetChanged();
            // The value is a strank used as a list position, so the scroll lands correctly only
            // when strank matches the row index.
            int pos = getNearestStationIndex(this.lineInfo.getStations());
            if (pos != 0) {
                this.stationListView.setSelection(pos);
            }
            if (this.liveInfo != null) {
                this.liveInfo = null;
            }
            // Positions are fetched immediately, and the next tick is scheduled for 10 s later
            // after any pending tick is dropped. The collected-station query goes through the
            // handler so it runs after this method returns.
            queryBusPositions();
            this.handler.removeMessages(MSG_REFRESH_POSITION);
            this.handler.sendEmptyMessageDelayed(MSG_REFRESH_POSITION, REFRESH_DELAY);
            this.handler.sendEmptyMessage(MSG_QUERY_COLLECTED);
        }
    }

    /**
     * Measures the distance from myLocation to every station, converted into Baidu coordinates,
     * and sorts the distances ascending. It then returns the nearest station's strank, moved up by
     * stationOffset when that stays positive. It returns 0 without a location or stations.
     */
    private int getNearestStationIndex(ArrayList<RealTimeBusStationsInfo> stations) {
        int nearestRank = 0;
        if (this.myLocation == null || stations == null || stations.size() == 0) {
            return 0;
        }
        ArrayList<BusSortInfo> distances = new ArrayList<>();
        for (RealTimeBusStationsInfo single : stations) {
            double distance = DistanceUtil.getDistance(toBaiduLatLng(single), this.myLocation);
            BusSortInfo sortInfo = new BusSortInfo();
            sortInfo.setDistance(distance);
            sortInfo.setStrank(single.getStrank());
            distances.add(sortInfo);
        }
        // BusSortInfo's distance is compared with compareTo, so the closest station ends up at
        // index 0.
        Collections.sort(distances, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return compareDistance((BusSortInfo) first, (BusSortInfo) second);
            }

            public int compareDistance(BusSortInfo first, BusSortInfo second) {
                return first.getDistance().compareTo(second.getDistance());
            }
        });
        // Scroll a few stations above the nearest one so it is not at the very top.
        if (distances.get(0).getStrank() - this.stationOffset > 0) {
            // With stationOffset 4: a nearest strank of 10 gives 6, while 4 gives 4 (4 - 4 = 0 is
            // not > 0) and 3 gives 3.
            nearestRank = distances.get(0).getStrank() - this.stationOffset;
        } else {
            nearestRank = distances.get(0).getStrank();
        }
        return nearestRank;
    }

    /**
     * Treats the station's latitude and longitude as GPS coordinates and converts them with the
     * Baidu SDK converter before DistanceUtil compares them with myLocation.
     */
    private LatLng toBaiduLatLng(RealTimeBusStationsInfo singleStation) {
        LatLng sourceLatLng = new LatLng(singleStation.getGeoLat(), singleStation.getGeoLon());
        CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.valueOf("GPS"));
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Blanks the header and station rows and nulls lineInfo, which makes the handler, refresh
     * button and map button skip work until the next response arrives.
     */
    private void clearLineInfo() {
        this.lineInfo = null;
        this.lineNameView.setText("");
        this.startStationView.setText("");
        this.endStationView.setText("");
        this.lineTimeView.setText("");
        this.stationList.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Returns true exactly when the station's strank equals the vehicle's, whether or not a state
     * is set. That return value ends the search in showBusPositions.
     */
    public boolean updateStationState(int vstrank, RealTimeBusStationsInfo station, int position) {
        if (station.getStrank() != vstrank) {
            return false;
        }
        // Position 0 marks the bus as on the way and 2 as arrived. Each increments the station's
        // count, so two buses at one station give a count of 2. Other codes leave the station
        // unchanged.
        if (position == 0) {
            station.setState(getString(R.string.bus_on_the_way));
            station.addCount();
        }
        if (position == 2) {
            station.setState(getString(R.string.bus_arrived));
            station.addCount();
        }
        return true;
    }

    /**
     * Opening a row that is not yet expanded clears every row's arrival texts and requests new
     * estimates for this one. It also points the adapter's collect button at this position. The
     * expanded position is set on every click, including a click on the row already open.
     */
    private void onStationClick(final int position) {
        if (!this.adapter.isExpanded(position)) {
            RealTimeBusStationsInfo selectedStationInfo = this.stationList.get(position);
            Iterator<RealTimeBusStationsInfo> it = this.stationList.iterator();
            while (it.hasNext()) {
                RealTimeBusStationsInfo stationinfo = it.next();
                // Clearing all rows first means only the newly opened row can show the next and
                // next-next bus lines.
                stationinfo.setNextStation(null);
                stationinfo.setNnextStation(null);
            }
            if (selectedStationInfo != null) {
                queryEstimatedTime(position);
                // The adapter holds a single collect listener, replaced on each open, so the
                // button always acts on the most recently opened station.
                this.adapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusQuery_LiveBus.this.toggleCollect(position);
                    }
                });
            }
        }
        this.adapter.setExpandedPosition(position);
    }

    /**
     * Toggles the station as a favourite on the server. An uncollected station is saved with the
     * line and station details; a collected one is deleted by the coltStaId stored when it was
     * saved or found by queryCollectedStations. The row is updated only after the server answers.
     */
    private void toggleCollect(final int position) {
        if (this.lineInfo != null) {
            RealTimeBusStationsInfo tempInfo = this.stationList.get(position);
            if (!tempInfo.isCollect()) {
                showLoading();
                String collectUrl = AppConfig.serverUrl + "api/collect/saveBusSta.json";
                OkHttpUtils.get().url(collectUrl).tag(this).addParams("busLineId", this.lineInfo.getBusLineId()).addParams("stationId", tempInfo.getStationId()).addParams("flag", "" + this.lineInfo.getFlag()).addParams("strank", "" + tempInfo.getStrank()).addParams("busStaName", tempInfo.getStationName()).addParams("busLineName", this.lineInfo.getBusLineName()).addParams("originStaName", this.lineInfo.getStartStation()).addParams("teminalStaName", this.lineInfo.getEndStation()).build().execute(new GenericsCallback<RealTimeStationCollectResult>(new GsonResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        BusQuery_LiveBus.this.hideLoading();
                        Toast.makeText(BusQuery_LiveBus.this, R.string.no_network_message2, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(RealTimeStationCollectResult result, int id) {
                        BusQuery_LiveBus.this.hideLoading();
                        // A non-null coltBusId marks a successful save. Its value is kept as the
                        // station's coltStaId, which the delete request needs later.
                        if (result.getcoltBusId() != null) {
                            RealTimeBusStationsInfo temp = BusQuery_LiveBus.this.stationList.get(position);
                            temp.setCollect(true);
                            temp.setcoltStaId(result.getcoltBusId());
                            BusQuery_LiveBus.this.adapter.setData(BusQuery_LiveBus.this.stationList);
                            Toast.makeText(BusQuery_LiveBus.this, result.getjsonVo().getmessage(), Toast.LENGTH_SHORT).show();
                        } else if (!result.getsuccess() && result.gettimeout()) {
                            BusQuery_LiveBus.this.handleLoginTimeout();
                        } else {
                            Toast.makeText(BusQuery_LiveBus.this, result.getmessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            }
            showLoading();
            String collectUrl2 = AppConfig.serverUrl + "api/collect/deleteBusSta.json";
            OkHttpUtils.get().url(collectUrl2).tag(this).addParams("coltStaId", tempInfo.getcoltStaId()).build().execute(new GenericsCallback<ServerResultObj>(new GsonResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    BusQuery_LiveBus.this.hideLoading();
                    Toast.makeText(BusQuery_LiveBus.this, R.string.no_network_message2, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(ServerResultObj result, int id) {
                    BusQuery_LiveBus.this.hideLoading();
                    if (result.getsuccess()) {
                        RealTimeBusStationsInfo temp = BusQuery_LiveBus.this.stationList.get(position);
                        temp.setCollect(false);
                        BusQuery_LiveBus.this.adapter.setData(BusQuery_LiveBus.this.stationList);
                    }
                    // The server's message is shown whether the delete succeeded or not; only
                    // success clears the collected mark.
                    Toast.makeText(BusQuery_LiveBus.this, result.getmessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches arrival estimates for the station at this position and writes them into its next and
     * next-next texts. The lineInfo station objects are the same ones copied into stationList, so
     * adapter.setData shows the change.
     */
    private void queryEstimatedTime(int position) {
        if (this.lineInfo != null && this.lineInfo.getStations() != null) {
            final RealTimeBusStationsInfo selectedStationInfo = this.lineInfo.getStations().get(position);
            String url = AppConfig.serverUrl + "api/BusInfoService/getEstimatedTime.json";
            OkHttpUtils.get().url(url).tag(this).addParams("BUS_LINE_NAME", this.lineInfo.getBusLineName()).addParams("BUS_LINE_ID", this.lineInfo.getBusLineId()).addParams("STATION_ID", selectedStationInfo.getStationId()).addParams("STATION_NAME", selectedStationInfo.getStationName()).addParams("STRANK", "" + selectedStationInfo.getStrank()).addParams("FLAG", "" + this.lineInfo.getFlag()).build().execute(new GenericsCallback<RealTimeDuraInfoResult>(new GsonResponseParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(BusQuery_LiveBus.this, R.string.no_network_message2, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(RealTimeDuraInfoResult result, int id) {
                    BusQuery_LiveBus.this.hideLoading();
                    ArrayList<RealTimeDuraInfo> rs = result.getDuras();
                    // A failed request or empty list gives both lines the "no timing data" text.
                    if (!result.getSuccess() || rs == null || rs.size() <= 0) {
                        selectedStationInfo.setNextStation(BusQuery_LiveBus.this.getString(R.string.next_bus) + ": " + BusQuery_LiveBus.this.getString(R.string.no_bus_timing_data));
                        selectedStationInfo.setNnextStation(BusQuery_LiveBus.this.getString(R.string.next_next_bus) + ": " + BusQuery_LiveBus.this.getString(R.string.no_bus_timing_data));
                    } else if (rs.size() == 1) {
                        selectedStationInfo.setNextStation(BusQuery_LiveBus.this.buildArrivalPrompt(BusQuery_LiveBus.this.getString(R.string.next_bus) + ": ", rs.get(0), selectedStationInfo));
                        selectedStationInfo.setNnextStation(BusQuery_LiveBus.this.buildArrivalPrompt(BusQuery_LiveBus.this.getString(R.string.next_next_bus) + ": ", null, selectedStationInfo));
                    } else {
                        selectedStationInfo.setNextStation(BusQuery_LiveBus.this.buildArrivalPrompt(BusQuery_LiveBus.this.getString(R.string.next_bus) + ": ", rs.get(0), selectedStationInfo));
                        selectedStationInfo.setNnextStation(BusQuery_LiveBus.this.buildArrivalPrompt(BusQuery_LiveBus.this.getString(R.string.next_next_bus) + ": ", rs.get(1), selectedStationInfo));
                    }
                    BusQuery_LiveBus.this.adapter.setData(BusQuery_LiveBus.this.stationList);
                }
            });
        }
    }

    /**
     * Builds one arrival line from an estimate whose dura is in seconds. For dura 125 and 3
     * stations the result is prefix + prompt + "3 minute 3 stop ", because 125 s rounds up to 3
     * minutes. Stations at 0 or more are appended even when dura is 0, and then carry the prefix
     * themselves.
     */
    private String buildArrivalPrompt(String prefix, RealTimeDuraInfo singleDura, RealTimeBusStationsInfo selectedStation) {
        StringBuilder arrdesc = new StringBuilder();
        if (singleDura != null) {
            if (singleDura.getDura() > 0) {
                arrdesc.append(prefix + getString(R.string.taxi_cost_prompt5) + secondsToMinutes(singleDura.getDura()) + " " + getString(R.string.minute) + " ");
            }
            if (singleDura.getStations() >= 0) {
                if (arrdesc.length() == 0) {
                    arrdesc.append(prefix + singleDura.getStations() + " " + getString(R.string.stop) + " ");
                } else {
                    arrdesc.append(singleDura.getStations() + " " + getString(R.string.stop) + " ");
                }
            }
            // At the first station the planned departure time is shown instead.
            if (selectedStation.getStrank() == 0) {
                // For strank 0 the text built above is discarded. planTime1 is used if present,
                // otherwise planTime2, and "-1" yields "no bus data". If both are null, the
                // builder stays empty and the check below fills it in.
                arrdesc.delete(0, arrdesc.length());
                if (singleDura.getPlanTime1() != null) {
                    if (!singleDura.getPlanTime1().equals("-1")) {
                        arrdesc.append(prefix + singleDura.getPlanTime1() + getString(R.string.start_bus));
                    } else {
                        arrdesc.append(prefix + getString(R.string.no_bus_data));
                    }
                } else if (singleDura.getPlanTime2() != null) {
                    if (!singleDura.getPlanTime2().equals("-1")) {
                        arrdesc.append(prefix + singleDura.getPlanTime2() + getString(R.string.start_bus));
                    } else {
                        arrdesc.append(prefix + getString(R.string.no_bus_data));
                    }
                }
            }
            // Covers an estimate with no positive dura and negative stations, and the
            // first-station case with no plan times.
            if (arrdesc.length() == 0) {
                arrdesc.append(prefix + getString(R.string.no_bus_data));
            }
        } else {
            arrdesc.append(prefix + getString(R.string.no_bus_data));
        }
        return arrdesc.toString();
    }

    /**
     * Returns the strank of the first station, in list order, whose state text is not empty. When
     * no station has a bus it returns stationList.size(), one past the last index.
     */
    private int getFirstBusStrank() {
        Iterator<RealTimeBusStationsInfo> it = this.stationList.iterator();
        while (it.hasNext()) {
            RealTimeBusStationsInfo single = it.next();
            if (single.getState() != null && !"".equals(single.getState())) {
                return single.getStrank();
            }
        }
        return this.stationList.size();
    }

    // Rounds seconds up to whole minutes.
    private int secondsToMinutes(int seconds) {
        // Any remainder rounds up, and anything under a minute counts as 1. For example 0 → 0, 30
        // → 1, 60 → 1, 121 → 3.
        if (seconds / 60 != 0 || seconds % 60 == 0) {
            int minute = seconds / 60;
            if (seconds % 60 > 0) {
                return minute + 1;
            }
            return minute;
        }
        return 1;
    }

    /**
     * Marks which stations of the current line and direction the user has collected. Every station
     * is reset to uncollected first, so stale marks do not survive a failed response or a removed
     * favourite. It is only reached through the handler, whose check guarantees lineInfo is set.
     */
    private void queryCollectedStations() {
        String url_querycollect = AppConfig.serverUrl + "api/collect/findBusLine.json";
        OkHttpUtils.get().url(url_querycollect).tag(this).addParams("busLineId", this.lineInfo.getBusLineId()).addParams("oriFlag", "" + this.lineInfo.getFlag()).build().execute(new GenericsCallback<QueryUserStationsResult>(new GsonResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtils.showSureDialog(BusQuery_LiveBus.this, BusQuery_LiveBus.this.getString(R.string.no_network_message2));
                BusQuery_LiveBus.this.hideLoading();
            }

            @Override
            public void onResponse(QueryUserStationsResult result, int id) {
                BusQuery_LiveBus.this.hideLoading();
                // Without a successful jsonVo, every station is shown as uncollected.
                if (result.getjsonVo() == null || !result.getjsonVo().getsuccess()) {
                    Iterator it = BusQuery_LiveBus.this.stationList.iterator();
                    while (it.hasNext()) {
                        ((RealTimeBusStationsInfo) it.next()).setCollect(false);
                    }
                    BusQuery_LiveBus.this.adapter.setData(BusQuery_LiveBus.this.stationList);
                    return;
                }
                Iterator it = BusQuery_LiveBus.this.stationList.iterator();
                while (it.hasNext()) {
                    ((RealTimeBusStationsInfo) it.next()).setCollect(false);
                }
                // Each collected entry marks the first station whose strank, as a string, equals
                // its strank and whose line flag equals its flag. For example, strank 7 matches
                // "7", while entries for the other direction are skipped. The matched station also
                // receives the coltStaId needed to delete it.
                Iterator collectedIt = result.getbusLines().iterator();
                while (collectedIt.hasNext()) {
                    QueryUserStationObj collected = (QueryUserStationObj) collectedIt.next();
                    Iterator stationIt = BusQuery_LiveBus.this.stationList.iterator();
                    while (true) {
                        if (stationIt.hasNext()) {
                            RealTimeBusStationsInfo single = (RealTimeBusStationsInfo) stationIt.next();
                            if (("" + single.getStrank()).equals(collected.getstrank()) && String.valueOf(BusQuery_LiveBus.this.lineInfo.getFlag()).equals(collected.getflag())) {
                                single.setCollect(true);
                                single.setcoltStaId(collected.getcoltStaId());
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                BusQuery_LiveBus.this.adapter.setData(BusQuery_LiveBus.this.stationList);
            }
        });
    }

    /**
     * Starts BusLocationMonitor before checking lineInfo, so locating runs even when the line is
     * not loaded yet and only the toast appears. Otherwise BusPathMap is opened with a fixed city
     * name and the current line name.
     */
    private void intentMap() {
        BusLocationMonitor.getInstance().startLocating();
        Bundle bundle = new Bundle();
        bundle.putString("city_name", "乌兰察布市");
        if (this.lineInfo != null) {
            bundle.putString("line_name", this.lineInfo.getBusLineName());
            Intent intent = new Intent(this, BusPathMap.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, "线路还未获取，请稍等", Toast.LENGTH_LONG).show();
    }
}
