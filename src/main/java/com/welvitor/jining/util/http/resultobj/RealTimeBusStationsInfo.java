/*
 * Describes one station on a line: id, name, coordinates, strank, bcId and bcStationId, plus lists
 * of RealTimeBusSubwayInfo and RealTimeBusAdInfo. Alongside that data it carries a state string, a
 * counter that addCount raises, the names of the next two stations and a collected flag. All
 * fields are plain values or references set through setters. The only logic is the counter
 * increment.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusStationsInfo {
	

	/**
	 * This String and the boolean isCollect are set by separate setters. Nothing in this class
	 * keeps the two in agreement.
	 */
	private String coltStaId;//是否收藏的站点
	private String stationId;//站点id
	private String stationName;//站点名称
	/**
	 * Latitude and longitude default to 0.0 until their setters run.
	 */
	private double geoLat;//站点纬度
	private double geoLon;//站点经度
	private int strank;//站地站序
	private String bcId;//线路id
	private String bcStationId;
	private ArrayList<RealTimeBusSubwayInfo> SUBWAY_LINES;//连接的地铁站线
	
	//判断是否到站,若是显示为空
	private String state;
	/**
	 * Starts at 0, the int field default. addCount raises it by one, and setStationCount
	 * overwrites it.
	 */
	private int stationCount;
	
	private String nextStation;
	private String nnextStation;
	
	private boolean isCollect;
	
	private ArrayList<RealTimeBusAdInfo> ADV_STATION;//站点广告列表
    /**
     * Held apart from ADV_STATION; nothing in this class ties this single ad to an element of that
     * list.
     */
    private RealTimeBusAdInfo ADV;//站点广告

	public void setcoltStaId(String id){
		coltStaId=id;
	}
	public String getcoltStaId(){
		return coltStaId;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getStationCount() {
		return stationCount;
	}
	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}
	/**
	 * Adds one with no upper limit. For example, starting from 2, one call gives 3, and
	 * setStationCount(0) resets the count.
	 */
	public void addCount(){
		stationCount++;
	}
	public String getNextStation() {
		return nextStation;
	}
	public void setNextStation(String nextStation) {
		this.nextStation = nextStation;
	}
	public String getNnextStation() {
		return nnextStation;
	}
	public void setNnextStation(String nnextStation) {
		this.nnextStation = nnextStation;
	}
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	public ArrayList<RealTimeBusSubwayInfo> getSUBWAY_LINES() {
		return SUBWAY_LINES;
	}
	public void setSUBWAY_LINES(ArrayList<RealTimeBusSubwayInfo> sUBWAY_LINES) {
		SUBWAY_LINES = sUBWAY_LINES;
	}
	public ArrayList<RealTimeBusAdInfo> getADV_STATION() {
		return ADV_STATION;
	}
	public void setADV_STATION(ArrayList<RealTimeBusAdInfo> aDV_STATION) {
		ADV_STATION = aDV_STATION;
	}
	public RealTimeBusAdInfo getADV() {
		return ADV;
	}
	public void setADV(RealTimeBusAdInfo aDV) {
		ADV = aDV;
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public double getGeoLat() {
		return geoLat;
	}
	public void setGeoLat(double geoLat) {
		this.geoLat = geoLat;
	}
	public double getGeoLon() {
		return geoLon;
	}
	public void setGeoLon(double geoLon) {
		this.geoLon = geoLon;
	}
	public int getStrank() {
		return strank;
	}
	public void setStrank(int strank) {
		this.strank = strank;
	}
	public String getBcId() {
		return bcId;
	}
	public void setBcId(String bcId) {
		this.bcId = bcId;
	}
	public String getBcStationId() {
		return bcStationId;
	}
	public void setBcStationId(String bcStationId) {
		this.bcStationId = bcStationId;
	}
	
	/**
	 * coltStaId is left out of this output, while every other field is printed.
	 */
	@Override
	public String toString() {
		return "RealTimeBusStationsInfo [stationId=" + stationId
				+ ", stationName=" + stationName + ", geoLat=" + geoLat
				+ ", geoLon=" + geoLon + ", strank=" + strank + ", bcId="
				+ bcId + ", bcStationId=" + bcStationId + ", SUBWAY_LINES="
				+ SUBWAY_LINES + ", state=" + state + ", stationCount="
				+ stationCount + ", nextStation=" + nextStation
				+ ", nnextStation=" + nnextStation + ", isCollect="
				+ isCollect + ", ADV_STATION=" + ADV_STATION + ", ADV=" + ADV
				+ "]";
	}

	
	
}
