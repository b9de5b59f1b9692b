/*
 * Outer result of a nearby-station query: a success flag plus a list of
 * BusStationNearbyInfoResult, each of which has its own flag, station name and lines, giving three
 * levels of nesting.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * 站点信息展示简介
 * 
 */
public class BusStationNearbyIntroResult {

	private boolean success;
	private ArrayList<BusStationNearbyInfoResult> stations;

	public void setsuccess(boolean flag) {
		success = flag;
	}

	public boolean getsuccess() {
		return success;
	}

	public void setstations(ArrayList<BusStationNearbyInfoResult> data) {
		stations = data;
	}

	public ArrayList<BusStationNearbyInfoResult> getstations() {
		return stations;
	}

}
