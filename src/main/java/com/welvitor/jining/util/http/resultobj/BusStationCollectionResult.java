/*
 * Response wrapper combining a dataGridData block of station rows, a Result object under json, and
 * timeout and success flags. Each part is set and read independently, with no checks between them.
 */
package com.welvitor.jining.util.http.resultobj;

public class BusStationCollectionResult {
	private BusStationCollectionInfo dataGridData;
	private Result json;
	private boolean timeout;
	private boolean success;

	public BusStationCollectionInfo getdataGridData() {
		return dataGridData;
	}

	public void setdataGridData(BusStationCollectionInfo data) {
		dataGridData = data;
	}

	public void setjson(Result result) {
		json = result;
	}

	public Result getjson() {
		return json;
	}

	public void settimeout(boolean timeout) {
		this.timeout = timeout;
	}

	public boolean gettimeout() {
		return timeout;
	}

	public void setsuccess(boolean success) {
		this.success = success;
	}

	public boolean getsuccess() {
		return success;
	}
}
