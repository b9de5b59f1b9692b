package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * 附近站点检索（geosearch nearby）的返回：total 为命中数，contents 为结果。
 */
public class BusStationNearbyLBSResult {

	private int total;
	private ArrayList<BusStationNearbyLBSInfo> contents;

	public int gettotal() {
		return total;
	}

	public ArrayList<BusStationNearbyLBSInfo> getcontents() {
		return contents;
	}
}
