// Stand-in for the map provider's search SDK (not available here): the bus line ridden in a transit step.
package com.baidu.mapapi.search.core;

public class VehicleInfo {

	private final String title;
	private final String uid;
	private final int passStationNum;

	public VehicleInfo(String title, String uid, int passStationNum) {
		this.title = title;
		this.uid = uid;
		this.passStationNum = passStationNum;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public int getPassStationNum() {
		return passStationNum;
	}
}
