package com.welvitor.jining.util.http.resultobj;

import java.util.List;

/**
 * 附近站点检索结果（contents）的一条。distance 为整数米，location 为 [经度, 纬度]。
 * description 不由服务器给出，而是查询经过该站的线路后在本地填写。
 */
public class BusStationNearbyLBSInfo {

	private String title; // 站点名
	private String distance; // 距离（米）
	private List<String> location; // [经度, 纬度]
	private String description; // 经过的线路

	public String getTitle() {
		return title;
	}

	public String getDistance() {
		return distance;
	}

	public List<String> getLocation() {
		return location;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
