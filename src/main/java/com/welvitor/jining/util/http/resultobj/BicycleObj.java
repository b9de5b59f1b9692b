/*
 * Mutable record for one bicycle station entry in a result list. It joins fields given to the
 * constructor (title, distance, uid, site code, address, coordinates) with station status fields
 * that are filled in later through setters. No method computes or validates anything, and each
 * getter returns its field as last stored. The location array and the LatLng are kept by
 * reference, so later changes made through the caller's reference show through here.
 */
package com.welvitor.jining.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;

/**
 * 返回的结果中每条数据实体
 */
public class BicycleObj {

	private String title;
	private String distance; // 跟中心点的距离
	private String uid;
	private String bike_site_code;// 站点id号

	private String address;
	/**
	 * Stored as given by the constructor or setlocation, with no length check and no copy.
	 */
	private double[] location;

	private int total_num;
	/**
	 * Baidu map point kept apart from location; setting one leaves the other unchanged, so callers
	 * must keep the two in step themselves.
	 */
	private LatLng pt;

	private String bike_site_id;
	private String coltServPosId;
	private String tel;

	/**
	 * bikeSiteCode is a separate field from bike_site_code, and the constructor's stopsId argument
	 * fills only bike_site_code.
	 */
	private String bikeSiteCode;
	private String bikeSiteName;
	private boolean isExist;
	/**
	 * totalPiles, vacancyCount and realCount are strings, so callers that need numbers must parse
	 * them and cope with null or non-numeric text.
	 */
	private String totalPiles;
	private String statusNo;
	private String vacancyCount;
	private String realCount;

	public BicycleObj(String title, String distance, String uid,
			String stopsId, String address, double[] location) {
		this.title = title;
		this.distance = distance;
		this.uid = uid;
		// stopsId is stored under bike_site_code, so getbike_site_code returns it.
		bike_site_code = stopsId;
		this.address = address;
		this.location = location;
	}

	public void setbike_site_id(String id) {
		this.bike_site_id = id;
	}

	public String getbike_site_id() {
		return bike_site_id;
	}

	public void setcoltServPosId(String id) {
		this.coltServPosId = id;
	}

	public String getcoltServPosId() {
		return coltServPosId;
	}

	public void settel(String data) {
		tel = data;
	}

	public String gettel() {
		return tel;
	}

	public void setbikeSiteCode(String data) {
		bikeSiteCode = data;
	}

	public String getbikeSiteCode() {
		return bikeSiteCode;
	}

	public void setbikeSiteName(String data) {
		bikeSiteName = data;
	}

	public String getbikeSiteName() {
		return bikeSiteName;
	}

	public void setisExist(boolean data) {
		isExist = data;
	}

	public boolean getisExist() {
		return isExist;
	}

	public void settotalPiles(String data) {
		totalPiles = data;
	}

	public String gettotalPiles() {
		return totalPiles;
	}

	public void setstatusNo(String data) {
		statusNo = data;
	}

	public String getstatusNo() {
		return statusNo;
	}

	public void setvacancyCount(String data) {
		vacancyCount = data;
	}

	public String getvacancyCount() {
		return vacancyCount;
	}

	public void setrealCount(String data) {
		realCount = data;
	}

	public String getrealCount() {
		return realCount;
	}

	public void setbike_site_code(String id) {
		bike_site_code = id;
	}

	public String getbike_site_code() {
		return bike_site_code;
	}

	public void setpt(LatLng pt) {
		this.pt = pt;
	}

	public LatLng getpt() {
		return pt;
	}

	public void settotal_num(int total_num) {
		this.total_num = total_num;
	}

	public int gettotal_num() {
		return total_num;
	}

	public String gettitle() {
		return title;
	}

	public String getdistance() {
		return distance;
	}

	public double[] getlocation() {
		return location;
	}

	public String getaddress() {
		return address;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public void setuid(String uid) {
		this.uid = uid;
	}

	public String getuid() {
		return uid;
	}

	public void setdistance(String distance) {
		this.distance = distance;
	}

	public void setlocation(double[] location) {
		this.location = location;
	}

	public void setaddress(String address) {
		this.address = address;
	}
}
