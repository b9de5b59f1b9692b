/*
 * Wraps one response about vehicle positions: a success flag and a list of RealTimeBusInfo
 * entries. The list stays null until setVehiclePos is called.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusInfoResult {
	
	private ArrayList<RealTimeBusInfo> vehiclePos;//车辆位置列表
    private boolean success;

	public void setsuccess(boolean success){ 
		this.success = success;
	}
	public boolean getsuccess(){
		return success;
	}
	
    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<RealTimeBusInfo> getVehiclePos() {
		return vehiclePos;
	}
	public void setVehiclePos(ArrayList<RealTimeBusInfo> vehiclePos) {
		this.vehiclePos = vehiclePos;
	}
	/**
	 * Prints only the vehicle list, not the success flag.
	 */
	@Override
	public String toString() {
		return "RealTimeBusInfoResult [vehiclePos=" + vehiclePos + "]";
	}

}
