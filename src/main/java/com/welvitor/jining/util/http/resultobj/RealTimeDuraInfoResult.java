/*
 * Wraps one response of timing data: a success flag, the station name, the line name, strank, and
 * a list of RealTimeDuraInfo entries. All of these are set and read through getters and setters.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeDuraInfoResult {
	
	private String stationName;
	private String busLineName;//线路名称或路牌
	/**
	 * Stored as a String here, while RealTimeBusInfo and RealTimeBusStationsInfo keep strank as an
	 * int. Comparing values across these classes needs a parse, for example Integer.parseInt.
	 */
	private String strank;//站地站序
	private boolean success;

	
	/**
	 * Null until setDuras is called. The getter returns this same list, not a copy.
	 */
	private ArrayList<RealTimeDuraInfo> duras;//所有线路所有站点到站时间

	public String getbusLineName(){
		return busLineName;
	}
	public void setbusLineName(String name){
		busLineName = name;
	}
	
	public String getstrank(){
		return strank;
	}
	public void setstrank(String trank){
		strank = trank;
	}
	
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	
	public boolean getSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public ArrayList<RealTimeDuraInfo> getDuras() {
		return duras;
	}
	public void setDuras(ArrayList<RealTimeDuraInfo> duras) {
		this.duras = duras;
	}
	
	/**
	 * busLineName and strank are not printed.
	 */
	@Override
	public String toString() {
		return "RealTimeDuraInfoResult [stationName=" + stationName
				+ ", success=" + success + ", duras=" + duras + "]";
	}


}
