/*
 * Holds one timing entry: a station count and dura as ints, plus two plan time strings. It has
 * getters and setters and no other logic.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeDuraInfo {
	
	  private int stations;
	  private int dura;
	  private String planTime1;
	  private String planTime2;
	  
	  public String getPlanTime1() {
		return planTime1;
	}
	public void setPlanTime1(String planTime1) {
		this.planTime1 = planTime1;
	}
	public String getPlanTime2() {
		return planTime2;
	}
	public void setPlanTime2(String planTime2) {
		this.planTime2 = planTime2;
	}
	public int getStations() {
		return stations;
	}
	public void setStations(int stations) {
		this.stations = stations;
	}
	public int getDura() {
		return dura;
	}
	public void setDura(int dura) {
		this.dura = dura;
	}
	/**
	 * Prints only stations and dura, leaving out planTime1 and planTime2.
	 */
	@Override
	public String toString() {
		return "RealTimeDuraInfo [stations=" + stations + ", dura=" + dura
				+ "]";
	}


}
