package com.welvitor.jining.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;

/**
 * Query for a transfer route between two named places in one city.
 */
public class BusTransferInfo {
	private String startName; // 起始位置
	private String endName; // 目的地
	private String cityName; //城市名称
	private LatLng sPt; // 起始位置
	private LatLng ePt; // 目的地

	/**
	 * Stores all five references as given. equals needs both place names and both points to be non-null.
	 */
	public BusTransferInfo(String sName, String eName, String city, LatLng pt1, LatLng pt2) {
		this.startName = sName;
		this.endName = eName;
		this.cityName = city;
		this.sPt = pt1;
		this.ePt = pt2;
	}
	public void  setCityName(String name){
		this.cityName  =name;
	}
	
	public String getCityName(){
		return this.cityName;
	}
	public void setSPt(LatLng pt) {
		this.sPt = pt;
	}

	public LatLng getSPt() {
		return this.sPt;
	}

	public void setEPt(LatLng pt) {
		this.ePt = pt;
	}

	public LatLng getEPt() {
		return this.ePt;
	}

	public void setEndName(String name) {
		this.endName = name;
	}

	public String getEndName() {
		return this.endName;
	}

	public void setStartName(String name) {
		this.startName = name;
	}

	public String getStartName() {
		return this.startName;
	}

	/**
	 * Names use String.equals, so a null start or end name on this object throws
	 * NullPointerException. The city may be null (no located or picked city).
	 * Coordinates are compared with ==, so 0.0 and -0.0 count as equal, a NaN never matches, and
	 * points must match exactly. For example, 35.41 and 35.4100001 differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BusTransferInfo) {
			BusTransferInfo u = (BusTransferInfo) obj;
			return this.startName.equals(u.startName)
					&& this.endName.equals(u.endName)
					&& String.valueOf(this.cityName).equals(String.valueOf(u.cityName))
					&& this.sPt.latitude == u.sPt.latitude
					&& this.sPt.longitude == u.sPt.longitude
					&& this.ePt.latitude == u.ePt.latitude
					&& this.ePt.longitude == u.ePt.longitude;
		} else {
			// For any other type this falls back to identity, so the result is false unless obj is
			// this same object.
			return super.equals(obj);
		}
	}

	/**
	 * From the names and the city alone, so that equal queries hash alike even where equals lets
	 * 0.0 and -0.0 match.
	 */
	@Override
	public int hashCode() {
		return 31 * (31 * String.valueOf(this.startName).hashCode() + String.valueOf(this.endName).hashCode())
				+ String.valueOf(this.cityName).hashCode();
	}

}
