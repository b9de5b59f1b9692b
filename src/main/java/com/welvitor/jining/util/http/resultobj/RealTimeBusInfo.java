/*
 * Holds one vehicle's live position on a line as ints and strings, set through setters and read
 * through getters, with no logic of its own.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 *  描述  车辆实时信息实体类
 */
public class RealTimeBusInfo {
      private int strank;//站地站序
      private String carId;
	  private String stationName;//下一站或者滞留站名称
	  /**
	   * This direction flag uses 0 for forward. Its meaning is separate from the flag in
	   * RealTimeBusLineInfo, where 1 means up.
	   */
	  private int flag;//0顺向  1逆向
	  private int position;//位置标记 1表示站上
	  private int distance;// 左侧距离
	  private int stations;// 左侧站数
	  private int dura;
	  
	/**
	 * distance, stations and dura start at 0, the int field default, until their setters run.
	 */
	public void setDistance(int number){
		this.distance=number;
	}
	public int getDistance(){
		return distance;
	}
	public void setStations(int number){
		this.stations=number;
	}
	public int getStations(){
		return stations;
	}
	public void setDura(int number){
		this.dura=number;
	}
	public int getDura(){
		return dura;
	}
	
	public int getStrank() {
		return strank;
	}
	public void setStrank(int strank) {
		this.strank = strank;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * Leaves out distance, stations and dura, so logged output never shows them.
	 */
	@Override
	public String toString() {
		return "RealTimeBusInfo [strank=" + strank + ", carId=" + carId
				+ ", stationName=" + stationName + ", flag=" + flag
				+ ", position=" + position + "]";
	}

}
