/*
 * Mutable holder for one entry of a bicycle pile-position list, carrying ids, a status number, an
 * existence flag and pile counts; setters store values unchecked and getters return them as
 * stored.
 */
package com.welvitor.jining.util.http.resultobj;

public class BicyclePilePositionInfo {
	private String bikeSiteId;
	private String coltServPosId;
	private String statusNo;
	private boolean isExist;
	/**
	 * The three count fields are strings, so any arithmetic on them needs parsing first and must
	 * handle null.
	 */
	private String totalPiles;
	private String vacancyCount;
	private String realCount;

	public void setbikeSiteId(String data) {
		bikeSiteId = data;
	}

	public String getbikeSiteId() {
		return bikeSiteId;
	}

	public void setcoltServPosId(String data) {
		coltServPosId = data;
	}

	public String getcoltServPosId() {
		return coltServPosId;
	}

	public void setstatusNo(String data) {
		statusNo = data;
	}

	public String getstatusNo() {
		return statusNo;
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
}
