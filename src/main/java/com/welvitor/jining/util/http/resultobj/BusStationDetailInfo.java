/*
 * Holds the start, end, up or down flag, time and station count shown for one driver or route
 * plate, as plain fields with getters and setters.
 */
package com.welvitor.jining.util.http.resultobj;

public class BusStationDetailInfo {
  	
	private String startName; //司机或路牌起点站
	private String endName;  //司机或路牌终点站
	private String flagsx;  //司机或路牌上下行标记
	/**
	 * durTime and station start at -1 rather than Java's default 0, so reading 0 from them means a
	 * setter stored 0; strank has no initialiser and starts at 0.
	 */
	private int durTime=-1; //司机或路牌时间
	private int station = -1; //总站点数
	private int strank;
	
	public String getStartName() {
		return startName;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	public String getEndName() {
		return endName;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public String getFlagsx() {
		return flagsx;
	}
	public void setFlagsx(String flagsx) {
		this.flagsx = flagsx;
	}
	public int getDurTime() {
		return durTime;
	}
	public void setDurTime(int durTime) {
		this.durTime = durTime;
	}
	public int getStation() {
		return station;
	}
	public void setStation(int station) {
		this.station = station;
	}
	public int getStrank() {
		return strank;
	}
	public void setStrank(int strank) {
		this.strank = strank;
	}
	
	
	
}
