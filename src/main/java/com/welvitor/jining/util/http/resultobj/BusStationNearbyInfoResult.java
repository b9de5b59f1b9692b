/*
 * Groups, for one station, a success flag, the station name and the list of BusStationNearbyInfo
 * lines serving it; BusStationNearbyIntroResult holds a list of these.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BusStationNearbyInfoResult {
	
	/**
	 * Field named SUCCESS in capitals; it is false until setSUCCESS is called.
	 */
	private boolean SUCCESS;   //验证是否成功
	private ArrayList<BusStationNearbyInfo> buslines;  //当前站点的班次情况
	private String stationName; //当前站点名称

	public boolean getSUCCESS() {
		return SUCCESS;
	}
	public void setSUCCESS(boolean sUCCESS) {
		SUCCESS = sUCCESS;
	}
	
	public ArrayList<BusStationNearbyInfo> getbuslines() {
		return buslines;
	}
	public void setbuslines(ArrayList<BusStationNearbyInfo> buslines) {
		this.buslines = buslines;
	}
	public String getstationName() {
		return stationName;
	}
	public void setstationName(String stationName) {
		this.stationName = stationName;
	}
    
}
