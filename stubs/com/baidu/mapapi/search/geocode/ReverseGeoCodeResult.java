// Stand-in for the map provider's search SDK (not available here): the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}

	final AddressComponent addressDetail = new AddressComponent();
	String address;
	LatLng location;

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public String getAddress() {
		return address;
	}

	/** 检索的坐标 */
	public LatLng getLocation() {
		return location;
	}
}
