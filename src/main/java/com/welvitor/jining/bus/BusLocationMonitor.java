/*
 * Watches the device location and posts an alert when the phone comes within 300 meters of a
 * chosen drop-off station. One shared instance owns a Baidu LocationClient that reports every 2
 * seconds after startLocating. Each report is compared with targetInfo, which callers must set
 * first, or the report is ignored. On arrival it notifies with the flags from BusNotifyConfig,
 * stops locating and clears both stored stations, so another trip needs a new target and a new
 * start.
 */
package com.welvitor.jining.bus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welvitor.jining.R;
import com.welvitor.jining.YCTApplication;
import com.welvitor.jining.util.http.resultobj.RealTimeBusStationsInfo;

@SuppressWarnings("deprecation")
public class BusLocationMonitor {
	private String locationTag = "realTimeBuslocation";
	private LocationClient locationClient = null;
	/**
	 * Interval in milliseconds between location requests, passed to setScanSpan.
	 */
	private static final int SCAN_SPAN = 2000;
	private RealTimeBusStationsInfo targetInfo;
	private RealTimeBusStationsInfo currentInfo;
	private BusNotifyConfig config = BusNotifyConfig.getInstance();
	public static BusLocationMonitor instance;

	public Context context;

	private BusLocationMonitor() {
		context = YCTApplication.getContext();
		initLocation();
	}

	/**
	 * Lazily creates the one instance; its constructor builds and configures the location client,
	 * so the client exists before any start call.
	 */
	public static BusLocationMonitor getInstance() {
		if (instance == null) {
			instance = new BusLocationMonitor();
		}

		return instance;
	}

	private void initLocation() {
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(SCAN_SPAN); // 设置发起定位请求的间隔时间为2000ms
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Reports that arrive while no target is set do nothing; the target is cleared
				// after a match, so later reports before the client stops are ignored.
				if (location != null && targetInfo != null) {
					LatLng pt = toBaiduLatLng(targetInfo);
					double distance = DistanceUtil.getDistance(pt, new LatLng(location.getLatitude(), location.getLongitude()));
					// Distance is in meters and truncated before the comparison: 299.7 becomes 299
					// and fires, while 300.2 becomes 300 and does not.
					if ((int) Math.abs(distance) < 300) {
						sendNotification(context,"集宁交通提醒", "车辆接近设置的下车站点,请准备好下车");
						stopLocating();
						targetInfo = null;
						currentInfo = null;
					}
				}
			}
		});
	}

	public void startLocating() {
		if (locationClient != null) {
			locationClient.start();
			// Requests a fix in addition to the periodic scans started above.
			locationClient.requestLocation();
		}
	}

	public void stopLocating() {
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.stop();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void sendNotification(Context context, String title, String content) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.ic_launcher;
		Intent intent = new Intent(context, BusQuery.class);
		intent.setAction("com.baidu.android.pushservice.action.notification.CLICK");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(icon).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setAutoCancel(true).setWhen(System.currentTimeMillis()).build();
		// -1 is the stored no-prompt choice and leaves defaults unset; 1, 2 and 3 match
		// Notification's sound, vibrate and sound-plus-vibrate default flags.
		if (config.getNotifyMethod() != -1) {
			notification.defaults = config.getNotifyMethod();
		}
		// Always id 0, so a new alert replaces one still shown.
		mNotificationManager.notify(0, notification);
	}

	/**
	 * Station coordinates are treated as raw GPS and converted to Baidu coordinates, matching the
	 * bd09ll results the location client returns, so the distance compares like with like.
	 */
	private LatLng toBaiduLatLng(RealTimeBusStationsInfo station) {
		LatLng real = new LatLng(station.getGeoLat(), station.getGeoLon());
		CoordinateConverter.CoordType type = CoordinateConverter.CoordType.valueOf("GPS");
		return new CoordinateConverter().from(type).coord(real).convert();
	}

	public RealTimeBusStationsInfo getTargetInfo() {
		return targetInfo;
	}

	public void setTargetInfo(RealTimeBusStationsInfo targetInfo) {
		this.targetInfo = targetInfo;
	}

	public RealTimeBusStationsInfo getCurrentInfo() {
		return currentInfo;
	}

	public void setCurrentInfo(RealTimeBusStationsInfo currentInfo) {
		this.currentInfo = currentInfo;
	}

	/**
	 * Matches on both rank and station name; returns false when no current station is stored.
	 */
	public boolean isSameStation(RealTimeBusStationsInfo info) {
		if (currentInfo == null) {
			return false;
		}
		if (currentInfo.getStrank() != info.getStrank() || !currentInfo.getStationName().equals(info.getStationName())) {
			return false;
		}
		return true;
	}

}
