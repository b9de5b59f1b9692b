/*
 * Describes one bus line passing a station: line id and name, its start and end stations,
 * departure times and a direction flag, all held as Strings. BusStationNearbyInfoResult groups a
 * list of these under one station name.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 * 站点信息
 * 
 */
public class BusStationNearbyInfo {

	/**
	 * strank is a String here, unlike the int in BusStationDetail, so callers that sort by it must
	 * parse it first, and Integer.parseInt throws on non-numeric text.
	 */
	private String strank; // 排序
	private String busLineId; // 线路ID
	private String busLineName; // 线路名
	private String startStation; // 起点站
	private String stationName; // 站点名
	private String bcLineId; // 班次线路ID
	private String endStation; // 终点站
	/**
	 * Both times are plain text with no format check; whatever was set is returned unchanged.
	 */
	private String endTime; // 终点站发车时间
	private String startTime; // 起点站发车时间
	private String flag; // 上下行标记
	private String bcId; // 班次ID

	/**
	 * Accessor names keep a lower-case letter after get or set, as in getstrank, so callers need
	 * these exact spellings.
	 */
	public String getstrank() {
		return strank;
	}

	public void setstrank(String strank) {
		this.strank = strank;
	}

	public String getbusLineId() {
		return busLineId;
	}

	public void setbusLineId(String busLineId) {
		this.busLineId = busLineId;
	}

	public String getbusLineName() {
		return busLineName;
	}

	public void setbusLineName(String busLineName) {
		this.busLineName = busLineName;
	}

	public String getstartStation() {
		return startStation;
	}

	public void setstartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getstationName() {
		return stationName;
	}

	public void setstationName(String stationName) {
		this.stationName = stationName;
	}

	public String getbcLineId() {
		return bcLineId;
	}

	public void setbcLineId(String bcLineId) {
		this.bcLineId = bcLineId;
	}

	public String getendStation() {
		return endStation;
	}

	public void setendStation(String endStation) {
		this.endStation = endStation;
	}

	public String getendTime() {
		return endTime;
	}

	public void setendTime(String endTime) {
		this.endTime = endTime;
	}

	public String getstartTime() {
		return startTime;
	}

	public void setstartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getflag() {
		return flag;
	}

	public void setflag(String flag) {
		this.flag = flag;
	}

	public String getbcId() {
		return bcId;
	}

	public void setbcId(String bcId) {
		this.bcId = bcId;
	}

}
