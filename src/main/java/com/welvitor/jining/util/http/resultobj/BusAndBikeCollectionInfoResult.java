/*
 * Response wrapper carrying timeout and success flags, a message and a list of
 * BusAndBikeCollectionInfo entries; unlike BicycleCollectionInfoResult, the success flag sits
 * directly on this object rather than in a nested status object.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BusAndBikeCollectionInfoResult {
	private boolean timeout;
	private String message;
	private boolean success;
	private ArrayList<BusAndBikeCollectionInfo> result;

	public void settimeout(boolean data) {
		timeout = data;
	}

	public boolean gettimeout() {
		return timeout;
	}

	public void setmessage(String data) {
		message = data;
	}

	public String getmessage() {
		return message;
	}

	public void setsuccess(boolean data) {
		success = data;
	}

	public boolean getsuccess() {
		return success;
	}

	public void setresult(ArrayList<BusAndBikeCollectionInfo> data) {
		result = data;
	}

	public ArrayList<BusAndBikeCollectionInfo> getresult() {
		return result;
	}
}
