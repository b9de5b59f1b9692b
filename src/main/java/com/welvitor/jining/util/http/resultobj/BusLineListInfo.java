package com.welvitor.jining.util.http.resultobj;

/**
 * 线路查询结果的一条
 */
public class BusLineListInfo {

	private String busLineName; // 线路名
	private String busLineId; // 线路ID

	public String getBusLineName() {
		return busLineName;
	}

	public String getBusLineId() {
		return busLineId;
	}
}
