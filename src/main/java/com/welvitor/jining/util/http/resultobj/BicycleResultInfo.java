/*
 * Holds a result count and a list of BicycleObj entries; total is set separately, so it need not
 * match the list size.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * 返回的结果实体类
 */
public class BicycleResultInfo {
	private int total;
	private ArrayList<BicycleObj> contents;

	public void settotal(int total) {
		this.total = total;
	}

	public int gettotal() {
		return total;
	}

	public ArrayList<BicycleObj> getcontents() {
		return contents;
	}

	public void setcontents(ArrayList<BicycleObj> contents) {
		this.contents = contents;
	}

	@Override
	public String toString() {
		// Prints only contents; total is left out.
		return "BicycleResultInfo [contents =" + contents + "]";
	}
}
