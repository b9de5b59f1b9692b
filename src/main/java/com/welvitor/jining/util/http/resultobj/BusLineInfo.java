package com.welvitor.jining.util.http.resultobj;

/**
 * 经过某站点的一条线路，rightInfo 和 leftInfo 分别是两个方向的到站信息。
 */
public class BusLineInfo {

	private String lineName;
	private String stationName;
	private String lineId;
	private BusStationDetailInfo rightInfo;
	private BusStationDetailInfo leftInfo;

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getlineId() {
		return lineId;
	}

	public void setlineId(String lineId) {
		this.lineId = lineId;
	}

	public BusStationDetailInfo getRightInfo() {
		return rightInfo;
	}

	public void setRightInfo(BusStationDetailInfo rightInfo) {
		this.rightInfo = rightInfo;
	}

	public BusStationDetailInfo getLeftInfo() {
		return leftInfo;
	}

	public void setLeftInfo(BusStationDetailInfo leftInfo) {
		this.leftInfo = leftInfo;
	}
}
