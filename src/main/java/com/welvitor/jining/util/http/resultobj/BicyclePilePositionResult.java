/*
 * Wraps one pile-position response: a success flag, a bicycle code and the list of
 * BicyclePilePositionInfo entries.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BicyclePilePositionResult {
	private boolean success;
	private String bicycleCode;
	/**
	 * Stays null until setbikeInfoList is called, so callers should check it before iterating.
	 */
	private ArrayList<BicyclePilePositionInfo> bikeInfoList;

	public boolean getsuccess() {
		return success;
	}

	public void setsuccess(boolean data) {
		success = data;
	}

	public void setbicycleCode(String data) {
		bicycleCode = data;
	}

	public String getbicycleCode() {
		return bicycleCode;
	}

	public void setbikeInfoList(ArrayList<BicyclePilePositionInfo> data) {
		bikeInfoList = data;
	}

	public ArrayList<BicyclePilePositionInfo> getbikeInfoList() {
		return bikeInfoList;
	}
}
