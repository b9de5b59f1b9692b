/*
 * Carries one trip schedule record: the schedule text, its type, start time, user and schedule
 * ids, and a list of frequently visited places. Every value is held as a string or a list, with
 * plain getters and setters and no checks.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class TripScheObj
{
    // Member Variables: 成员变量
    // ===========================================================
    /**出行历史
     */
    private String tripSche;

    /**常去地点
     */
    private ArrayList<HomeCompanyObj> coltroads;
    
    /**
     * Trip type, start time and ids stay raw strings, and no parsing or format check happens here.
     */
    private String tripType;
    private String startTime;
    private String pubUserId;
    private String tripScheId;
    

    // Getter & Setter: 访问器
    // ===========================================================
    /** 获得 <p/> tripSche  出行历史
     */
    public String gettripSche()
    {
        return this.tripSche;
    }

    /** 设置 <p/> tripSche  出行历史
     */
    public void settripSche(String tripScheObj)
    {
        this.tripSche = tripScheObj;
    }

    /** 返回常去地点
     */
    public ArrayList<HomeCompanyObj> getcoltroads()
    {
        // Returns the stored list itself, so changes the caller makes show up in this object. The
        // value is null until setcoltroads is called.
        return this.coltroads;
    }
    
    

    public String getpubUserId() {
		return pubUserId;
	}

	public void setpubUserId(String pubUserId) {
		this.pubUserId = pubUserId;
	}

	public String gettripScheId() {
		return tripScheId;
	}

	public void settripScheId(String tripScheId) {
		this.tripScheId = tripScheId;
	}

	/** 设置 <p/> coltroads  常去地点
     */
    public void setcoltroads(ArrayList<HomeCompanyObj> coltroadsObj)
    {
        // Keeps the caller's list by reference; no copy is made.
        this.coltroads = coltroadsObj;
    }
    
	public String gettripType() {
		return tripType;
	}

	public void settripType(String tripType) {
		this.tripType = tripType;
	}

	public String getstartTime() {
		return startTime;
	}

	public void setstartTime(String startTime) {
		this.startTime = startTime;
	}
}
