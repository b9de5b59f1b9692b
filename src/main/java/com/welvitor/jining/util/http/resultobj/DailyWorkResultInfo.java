/*
 * Carries the outcome of a request about HomeCompanyObj places: timeout, success and message
 * fields, a list under RETDATA, a single HomeCompanyObj under result and a Result under json. All
 * stay false or null until their setters run.
 */
package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

public class DailyWorkResultInfo {
	private boolean timeout;
	private String message;
	private boolean success;
	/**
	 * RETDATA holds many entries while result holds one; they are set separately and neither is
	 * derived from the other.
	 */
	private ArrayList<HomeCompanyObj> RETDATA; 
    private Result json;
    private HomeCompanyObj result;
    
    
    public void setresult(HomeCompanyObj obj){
    	this.result = obj;
    }
    public HomeCompanyObj getresult(){
    	return this.result;
    }
    public void setjson(Result result){
    	this.json = result;
    }
    public Result getjson(){
    	return this.json;
    }
    public boolean gettimeout(){
    	return this.timeout;
    }
    public void settimeout(boolean timeout){
    	this.timeout = timeout;
    }
    public  void setmessage(String msg){
        this.message = msg;
	}
	
	public String getmessage(){
        return this.message;
	}
	
	public  void setsuccess(boolean result){
        this.success = result;
	}
	
	public boolean getsuccess(){
        return this.success;
	}


	public void setRETDATA(ArrayList<HomeCompanyObj> data){
        this.RETDATA = data;
	}
	
	public ArrayList<HomeCompanyObj> getRETDATA(){
        return this.RETDATA;
	}
}
