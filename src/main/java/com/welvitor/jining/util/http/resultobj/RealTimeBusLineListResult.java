/*
 * Pairs one RealTimeBusLineInfo with two names, originName and teminalName. Each name is set on
 * its own, separately from the line's own startStation and endStation.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusLineListResult {
	private RealTimeBusLineInfo busLine;//线路信息
	
	private String originName;
	public void setoriginName(String name){
		originName = name;
	}
	public String getoriginName(){
		return originName;
	}
	
	private String teminalName;
	public void setteminalName(String name){
		teminalName = name;
	}
	public String getteminalName(){
		return teminalName;
	}
	
	public RealTimeBusLineInfo getBusLine() {
		return busLine;
	}
	public void setBusLine(RealTimeBusLineInfo busLine) {
		this.busLine = busLine;
	}
	/**
	 * Prints only busLine, leaving out originName and teminalName.
	 */
	@Override
	public String toString() {
		return "RealTimeBusLineListResult [busLine=" + busLine + "]";
	}
	
}
