/*
 * Holds a response that pairs a StateJson success flag with a list of BusAndBikeCollectionInfo
 * entries, and the getters return exactly what was last set.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BicycleCollectionInfoResult {
	private StateJson json;
	private ArrayList<BusAndBikeCollectionInfo> result;

	public void setjson(StateJson data) {
		json = data;
	}

	public StateJson getjson() {
		return json;
	}

	public void setresult(ArrayList<BusAndBikeCollectionInfo> data) {
		result = data;
	}

	public ArrayList<BusAndBikeCollectionInfo> getresult() {
		return result;
	}

	/**
	 * Non-static inner class, so creating a StateJson needs an enclosing
	 * BicycleCollectionInfoResult instance.
	 */
	public class StateJson {
		private boolean success;

		public void setsuccess(boolean data) {
			success = data;
		}

		public boolean getsuccess() {
			return success;
		}
	}
}
