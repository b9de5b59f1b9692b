/*
 * Wraps the list of BusStationDetail records from one station-detail call; the list stays null
 * until setStations runs, and toString uses the list's own toString, which prints each record or
 * the word null.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * 调用返回的结果对象
 * 
 */
public class BusStationDetailResult {

    private ArrayList<BusStationDetail> stations;

    public ArrayList<BusStationDetail> getStations() {
        return stations;
    }

    public void setStations(ArrayList<BusStationDetail> stations) {
        this.stations = stations;
    }

    @Override
    public String toString() {
        return "BusStationDetailResult [stations=" + stations + "]";
    }

}
