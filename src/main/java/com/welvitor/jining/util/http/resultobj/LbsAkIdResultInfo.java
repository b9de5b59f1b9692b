/*
 * Pairs a single ak string with a list of LbsAkId entries under tableList; both stay null until
 * set, and the list is returned as the same instance that was stored.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class LbsAkIdResultInfo {
	
	private String ak;
	private ArrayList<LbsAkId> tableList;
	
	
	public String getAk() {
		return ak;
	}
	public void setAk(String ak) {
		this.ak = ak;
	}
	public ArrayList<LbsAkId> gettableList() {
		return tableList;
	}
	public void settableList(ArrayList<LbsAkId> tableList) {
		this.tableList = tableList;
	}
	
}
