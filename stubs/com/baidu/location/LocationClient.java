// Stand-in for the map provider's location SDK (not available here): the device position comes from the
// system property standin.location ("lat,lng", BD09) and the city from standin.city, read at each fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/** 定位一次；scanSpan 大于 0 时按间隔重复，直到 stop */
	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	/**
	 * The context is ignored here; the real client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	/** 立即请求一次定位；未 start 时返回 1 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(once);
		return 0;
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(once);
	}

	private void deliver() {
		if (!started) {
			return;
		}
		String[] point = System.getProperty("standin.location", "41.006782,113.175414").split(",");
		BDLocation location = new BDLocation(Double.parseDouble(point[0].trim()),
				Double.parseDouble(point[1].trim()), System.getProperty("standin.city", "乌兰察布市"));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
