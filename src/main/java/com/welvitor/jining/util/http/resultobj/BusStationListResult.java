/*
 * Carries a message and a list of BusStationListInfo entries from a station-list call; both stay
 * null until set.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class BusStationListResult {

	private String message;
	private ArrayList<BusStationListInfo> stations;
	
	
	public  void setmessage(String msg){
        this.message = msg;
	}
	
	public String getmessage(){
        return this.message;
	}
	
	public ArrayList<BusStationListInfo> getStations() {
		return stations;
	}

	public void setStations(ArrayList<BusStationListInfo> stations) {
		this.stations = stations;
	}

	@Override
	public String toString() {
		// Prints only the list; the message is left out.
		return "BusStationListResult [stations=" + stations + "]";
	}

}
