/*
 * Flat holder for one collection entry that can describe either a bus or a bike record, mixing
 * station, line, service-position, address and geographic fields in one shape. Each of the
 * seventeen fields has a getter and setter that store and return it unchanged. Which fields are
 * filled depends on the caller, since nothing here reads TYPE or flag to decide.
 */
package com.welvitor.jining.util.http.resultobj;

public class BusAndBikeCollectionInfo {
	/**
	 * Coordinates are strings, so map or distance code must parse geoLat and geoLon, and handle
	 * null, before use.
	 */
	private String geoLat;
	private String teminalStaName;
	private String address;
	private String busLineName;
	/**
	 * strank is a string here, while BusCollectInfo and BusQueryLiveInfo keep a field of the same
	 * name as an int, so copying between them needs a parse.
	 */
	private String strank;
	private String servPosName;
	private String originStaName;
	private String flag;
	/**
	 * TYPE and flag are plain strings, and this class defines no set of allowed values for them.
	 */
	private String TYPE;
	private String stationId;
	private String busStaName;
	private String servPosCode;
	private String geoLon;
	private String officePhone;
	private String coltServPosId;
	private String busLineId;
	private String coltStaId;

	public void setofficePhone(String data) {
		officePhone = data;
	}

	public String getofficePhone() {
		return officePhone;
	}
	
	public void setservPosCode(String id)
	{
		this.servPosCode =id;
	}
	
	public String getservPosCode()
	{
		return servPosCode;
	}

	public void setcoltServPosId(String id) {
		this.coltServPosId = id;
	}

	public String getcoltServPosId() {
		return coltServPosId;
	}

	public void setgeoLat(String data) {
		geoLat = data;
	}

	public String getgeoLat() {
		return geoLat;
	}

	public void setgeoLon(String data) {
		geoLon = data;
	}

	public String getgeoLon() {
		return geoLon;
	}

	public void setaddress(String data) {
		address = data;
	}

	public String getaddress() {
		return address;
	}

	public void setservPosName(String data) {
		servPosName = data;
	}

	public String getservPosName() {
		return servPosName;
	}

	/**
	 * getTYPE and setTYPE keep the uppercase field name, unlike the lowercase-first accessors of
	 * the other fields.
	 */
	public void setTYPE(String data) {
		TYPE = data;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setteminalStaName(String data) {
		teminalStaName = data;
	}

	public String getteminalStaName() {
		return teminalStaName;
	}

	public void setoriginStaName(String data) {
		originStaName = data;
	}

	public String getoriginStaName() {
		return originStaName;
	}

	public void setbusStaName(String data) {
		busStaName = data;
	}

	public String getbusStaName() {
		return busStaName;
	}

	public void setbusLineName(String data) {
		busLineName = data;
	}

	public String getbusLineName() {
		return busLineName;
	}

	public void setstrank(String data) {
		strank = data;
	}

	public String getstrank() {
		return strank;
	}

	public void setflag(String data) {
		flag = data;
	}

	public String getflag() {
		return flag;
	}

	public void setstationId(String data) {
		stationId = data;
	}

	public String getstationId() {
		return stationId;
	}

	public void setbusLineId(String data) {
		busLineId = data;
	}

	public String getbusLineId() {
		return busLineId;
	}

	public void setcoltStaId(String data) {
		coltStaId = data;
	}

	public String getcoltStaId() {
		return coltStaId;
	}
}
