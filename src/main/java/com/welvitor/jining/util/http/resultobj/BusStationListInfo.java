package com.welvitor.jining.util.http.resultobj;

/**
 * 站点查询结果的一条
 */
public class BusStationListInfo {

	private String stationName; // 站点名

	public String getStationName() {
		return stationName;
	}
}
