/*
 * Process-wide static slot for one BusQueryLiveInfo; setLiveInfo replaces it, and getLiveInfo
 * returns the latest value, or null.
 */
package com.welvitor.jining.config;

import com.welvitor.jining.util.http.resultobj.BusQueryLiveInfo;

public class LiveInfoHolder {
	private static BusQueryLiveInfo liveInfo=null;
	
	public static BusQueryLiveInfo getLiveInfo(){
		return liveInfo;
	}
	
	public static void setLiveInfo(BusQueryLiveInfo info){
		liveInfo=null;
		liveInfo=info;
	}
	
	
}
