/*
 * Holds a list of BusLineListInfo entries stored and returned by reference; toString prints the
 * list through each entry's own toString.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * 线路列表信息
 */
public class BusLineListResult {

	private ArrayList<BusLineListInfo> busLines;

	public ArrayList<BusLineListInfo> getBusLines() {
		return busLines;
	}

	public void setBusLines(ArrayList<BusLineListInfo> busLines) {
		this.busLines = busLines;
	}

	@Override
	public String toString() {
		return "BusLineListResult [busLines=" + busLines + "]";
	}
}
