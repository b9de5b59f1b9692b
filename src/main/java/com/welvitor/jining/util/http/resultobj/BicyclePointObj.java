/*
 * Groups four LOCATION values named start point, start bicycle, end bicycle and end point, each
 * set and read independently with no required call order.
 */
package com.welvitor.jining.util.http.resultobj;

public class BicyclePointObj {
	/**
	 * Package access lets classes in this package read these fields without the getters.
	 */
	LOCATION endPoint;
	LOCATION startBicycle;
	LOCATION endBicycle;
	LOCATION startPoint;

	public void setendPoint(LOCATION data) {
		endPoint = data;
	}

	public LOCATION getendPoint() {
		return endPoint;
	}

	public void setstartBicycle(LOCATION data) {
		startBicycle = data;
	}

	public LOCATION getstartBicycle() {
		return startBicycle;
	}

	public void setendBicycle(LOCATION data) {
		endBicycle = data;
	}

	public LOCATION getendBicycle() {
		return endBicycle;
	}

	public void setstartPoint(LOCATION data) {
		startPoint = data;
	}

	public LOCATION getstartPoint() {
		return startPoint;
	}

	/**
	 * Non-static inner class that keeps lng and lat as strings, which must be parsed before use as
	 * numbers.
	 */
	public class LOCATION {
		private String lng;
		private String name;
		private String lat;

		public void setlng(String data) {
			lng = data;
		}

		public String getlng() {
			return lng;
		}

		public void setlat(String data) {
			lat = data;
		}

		public String getlat() {
			return lat;
		}

		public void setname(String data) {
			name = data;
		}

		public String getname() {
			return name;
		}
	}
}
