/*
 * Pairs a station rank with a distance; distance is a boxed Double, so it stays null until set,
 * and unboxing it then throws.
 */
package com.welvitor.jining.util.http.resultobj;

public class BusSortInfo {
	// 是第几站
	private int strank;
	private Double distance;// 离个人位置的距离

	public void setStrank(int strank) {
		this.strank = strank;
	}

	public int getStrank() {
		return strank;
	}

	public void setDistance(Double dis) {
		this.distance = dis;
	}

	public Double getDistance() {
		return distance;
	}
}
