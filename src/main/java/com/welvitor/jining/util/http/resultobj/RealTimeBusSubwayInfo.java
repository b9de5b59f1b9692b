/*
 * Holds one subway line name as a Parcelable. writeToParcel and the Parcel constructor handle the
 * single SUBWAY_NAME string, and CREATOR links Android's unparceling to that constructor.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusSubwayInfo implements Parcelable{
	
	/** 
	  * 地铁线路名
	  */
	private String SUBWAY_NAME; 
	

	public String getSUBWAY_NAME() {
		return SUBWAY_NAME;
	}
	public void setSUBWAY_NAME(String sUBWAY_NAME) {
		SUBWAY_NAME = sUBWAY_NAME;
	}
	/**
	 * Returning 0 tells Android that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<RealTimeBusSubwayInfo> CREATOR = new Creator<RealTimeBusSubwayInfo>() {   
		  
        public RealTimeBusSubwayInfo createFromParcel(Parcel source) {   
            return new RealTimeBusSubwayInfo(source);   
        }   
       
        public RealTimeBusSubwayInfo[] newArray(int size) {   
            return new RealTimeBusSubwayInfo[size];   
        }   
    };   

    
    /**
     * This is the only constructor. It reads back the one string that writeToParcel wrote, so any
     * field added later must be written and read in the same order.
     */
    public RealTimeBusSubwayInfo(Parcel in) { 
    	SUBWAY_NAME = in.readString();
    }
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		 parcel.writeString(SUBWAY_NAME);
		
	}
}
