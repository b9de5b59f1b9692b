/*
 * Carries the reply to a query of a user's followed stations: timeout and success flags, a
 * message, the list of QueryUserStationObj under busLines and a Result under jsonVo, all false or
 * null until set.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class QueryUserStationsResult {
	
	private boolean timeout;
	private String message;
	private boolean success;
	/**
	 * getbusLines returns the same list instance that was set, so changes made through it are seen
	 * by every holder of this object.
	 */
	private ArrayList<QueryUserStationObj> busLines; 
    private Result jsonVo;
    
    public void settimeout(boolean timeout){
    	this.timeout = timeout;
    }
    public boolean gettimeout(){
    	return this.timeout;
    }
    public  void setmessage(String msg){
        this.message = msg;
	}
	
	public String getmessage(){
        return this.message;
	}
	
	public  void setsuccess(boolean state){
        this.success = state;
	}
	
	public boolean getsuccess(){
        return this.success;
	}


	public void setbusLines(ArrayList<QueryUserStationObj> buslines){
        this.busLines = buslines;
	}
	
	public ArrayList<QueryUserStationObj> getbusLines(){
        return this.busLines;
	}
	public void setjsonVo(Result result){
		this.jsonVo = result;
	}
	public Result getjsonVo(){
		return this.jsonVo;
	}
}
