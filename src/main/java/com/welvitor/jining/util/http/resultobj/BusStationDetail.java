/*
 * Holds one station record of a bus line from a station-detail reply, as plain fields with a
 * getter and setter each; BusStationDetailResult carries a list of these. Nothing is checked on
 * set, so String fields stay null and int fields stay 0 until a setter runs, and toString prints
 * every field for logging.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 * 返回站点详细信息
 * 
 */
public class BusStationDetail {
	private String busLineId; // 线路ID
	/**
	 * strank is an int here, whereas BusStationNearbyInfo and QueryUserStationObj keep the same
	 * name as a String, so values moved between them need parsing or formatting.
	 */
	private int strank; // 排序
	private String stationId; // 站点ID
	private String startStation; // 起始站
	/**
	 * Plain int with no unit fixed in this code; it reads 0 both when never set and when really
	 * zero.
	 */
	private int dura; // 时间
	private String bcLineId; // 班次线路ID
	private String bcStationId; // 班次站点ID
	/**
	 * Another int that cannot be null, so an absent value also reads back as 0.
	 */
	private int stations; // 站点间隔
	private String busLineName; // 线路名称
	private String stationName; // 站点名称
	private String endStation; // 终点站
	private String flag; // 状态标记
	private String bcId; // 班次ID

	public String getBusLineId() {
		return busLineId;
	}

	public void setBusLineId(String busLineId) {
		this.busLineId = busLineId;
	}

	public int getStrank() {
		return strank;
	}

	public void setStrank(int strank) {
		this.strank = strank;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public int getDura() {
		return dura;
	}

	public void setDura(int dura) {
		this.dura = dura;
	}

	public String getBcLineId() {
		return bcLineId;
	}

	public void setBcLineId(String bcLineId) {
		this.bcLineId = bcLineId;
	}

	public String getBcStationId() {
		return bcStationId;
	}

	public void setBcStationId(String bcStationId) {
		this.bcStationId = bcStationId;
	}

	public int getStations() {
		return stations;
	}

	public void setStations(int stations) {
		this.stations = stations;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public void setBusLineName(String busLineName) {
		this.busLineName = busLineName;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getBcId() {
		return bcId;
	}

	public void setBcId(String bcId) {
		this.bcId = bcId;
	}

	@Override
	public String toString() {
		// Joins all thirteen fields into one line; null Strings print as the text null instead of
		// throwing.
		return "BusStationDetail [busLineId=" + busLineId + ", strank="
				+ strank + ", stationId=" + stationId + ", startStation="
				+ startStation + ", dura=" + dura + ", bcLineId=" + bcLineId
				+ ", bcStationId=" + bcStationId + ", stations=" + stations
				+ ", busLineName=" + busLineName + ", stationName="
				+ stationName + ", endStation=" + endStation + ", flag=" + flag
				+ ", bcId=" + bcId + "]";
	}

}
