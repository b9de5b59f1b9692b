/*
 * Holds a list of QueryUserStationObj rows and a total count that is set on its own and need not
 * equal the list size.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BusStationCollectionInfo {
	private ArrayList<QueryUserStationObj> rows;
	private int total;

	public ArrayList<QueryUserStationObj> getrows() {
		return rows;
	}

	public void setrows(ArrayList<QueryUserStationObj> data) {
		rows = data;
	}

	public void settotal(int total) {
		this.total = total;
	}

	public int gettotal() {
		return total;
	}
}
