/*
 * Describes one bus line as parsed from a response: its name and id, its end stations and times, a
 * direction flag, its list of stations, and two lists of RealTimeBusAdInfo ads. Lists are stored
 * and returned by reference, so editing a list obtained from a getter edits this object's data.
 * Every list field is null until its setter runs.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusLineInfo {
	
	private String busLineName;//线路名称或路牌
	private String busLineId;//线路id
	private String startStation;//起点站
	private String endStation;//终点站
	private String startTime;//起点站时间
	private String endTime;//终点站时间
	/**
	 * This flag's codes differ from those of the flag in RealTimeBusInfo, where the comment maps 0
	 * to forward and 1 to reverse.
	 */
	private int flag;// 1为上行 0为下行
	/**
	 * Kept in the order it was received; nothing in this class sorts it by strank.
	 */
	private ArrayList<RealTimeBusStationsInfo> stations;//单线路中所有站点列表

	/**
	 * The line ads and the common ads are kept as two separate lists with the same element type,
	 * RealTimeBusAdInfo.
	 */
	private ArrayList<RealTimeBusAdInfo> ADV_LINE;//线路广告列表
	private ArrayList<RealTimeBusAdInfo> ADV_COMMON;//公共广告列表



    
	public ArrayList<RealTimeBusStationsInfo> getStations() {
		return stations;
	}
	public void setStations(ArrayList<RealTimeBusStationsInfo> stations) {
		this.stations = stations;
	}
	public String getBusLineName() {
		return busLineName;
	}
	public void setBusLineName(String busLineName) {
		this.busLineName = busLineName;
	}
	public String getStartStation() {
		return startStation;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public String getBusLineId() {
		return busLineId;
	}
	public void setBusLineId(String busLineId) {
		this.busLineId = busLineId;
	}
	public String getEndStation() {
		return endStation;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public ArrayList<RealTimeBusAdInfo> getADV_LINE() {
		return ADV_LINE;
	}
	public void setADV_LINE(ArrayList<RealTimeBusAdInfo> aDV_LINE) {
		ADV_LINE = aDV_LINE;
	}
	public ArrayList<RealTimeBusAdInfo> getADV_COMMON() {
		return ADV_COMMON;
	}
	public void setADV_COMMON(ArrayList<RealTimeBusAdInfo> aDV_COMMON) {
		ADV_COMMON = aDV_COMMON;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * Nested lists print through each element's own toString. A single call can therefore produce
	 * long output covering every station and every ad.
	 */
	@Override
	public String toString() {
		return "RealTimeBusLineInfo [stations=" + stations + ", busLineName="
				+ busLineName + ", startStation=" + startStation
				+ ", busLineId=" + busLineId + ", endStation=" + endStation
				+ ", endTime=" + endTime + ", startTime=" + startTime
				+ ", flag=" + flag + ", ADV_LINE=" + ADV_LINE
				+ ", ADV_COMMON=" + ADV_COMMON + "]";
	}
	
}
