/*
 * Holds a response made of timeout and success flags, a message, a coltBusId string and a nested
 * Result that has its own message and success. Each field has a setter and a getter and no other
 * logic.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeStationCollectResult {
	
	private boolean timeout;
	public void settimeout(boolean timeout){
		this.timeout = timeout;
	}
	public boolean gettimeout(){
		return timeout;
	}
	
	private String message;
	public void setmessage(String str){
		message = str;
	}
	public String getmessage(){
		return message;
	}
	
	private boolean success;
	public void setsuccess(boolean success){
		this.success = success;
	}
	public boolean getsuccess(){
		return success;
	}
	
	/**
	 * This nested Result has its own success and message, separate from the outer pair. Nothing in
	 * this class keeps the two pairs in agreement.
	 */
	private Result jsonVo;
	public void setjsonVo(Result vo){
		jsonVo = vo;
	}
	public Result getjsonVo(){
		return jsonVo;
	}
	
	private String coltBusId;
	public void setcoltBusId(String id){
		coltBusId = id;
	}
	public String getcoltBusId(){
		return coltBusId;
	}
}
