// Stand-in for the map provider's search SDK (not available here): reverse geocoding to the nearest place of the
// shared data set (standin.BusData); the result reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import standin.BusData;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		BusData.Place nearest = null;
		if (option.location != null) {
			// Picks the nearest bundled place at any distance, where the real service returns the
			// address at the point itself.
			double best = Double.MAX_VALUE;
			for (BusData.Place p : BusData.get().places) {
				double d = BusData.distance(option.location.latitude, option.location.longitude, p.lat, p.lng);
				if (d < best) {
					best = d;
					nearest = p;
				}
			}
		}
		if (nearest == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			ReverseGeoCodeResult.AddressComponent c = result.addressDetail;
			c.province = nearest.province;
			c.city = nearest.city;
			c.district = nearest.district;
			c.street = nearest.street;
			c.streetNumber = nearest.streetNumber;
			result.address = c.province + c.city + c.district + c.street + c.streetNumber;
			result.location = option.location;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
