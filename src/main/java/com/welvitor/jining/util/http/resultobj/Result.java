/*
 * Holds a message string and a success flag with getters and setters. RealTimeStationCollectResult
 * nests one of these as jsonVo.
 */
package com.welvitor.jining.util.http.resultobj;

public class Result {

	private String message;
	public void setmessage(String str){
		message = str;
	}
	public String getmessage(){
		return message;
	}
	
	/**
	 * Defaults to false, the boolean field default, until setsuccess is called.
	 */
	private boolean success;
	public void setsuccess(boolean success){
		this.success = success;
	}
	public boolean getsuccess(){
		return success;
	}
}
