/*
 * Holds one advertisement record as parsed from a response, with all thirteen fields kept as
 * String, and lets it be passed between Android components through a Parcel. writeToParcel writes
 * the fields in a fixed order. The Parcel constructor, which Android reaches through CREATOR,
 * reads them back in that same order, so the two field lists must always change together. The only
 * declared constructor takes a Parcel.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusAdInfo implements Parcelable{
	 /**
	  * Every field here is a String, even where the comments describe digit codes or dates. For
	  * example, a priority must be parsed, as with Integer.parseInt("0"), before it can be
	  * compared as a number.
	  */
	 private String POPU_URL; 
	/**
	  * 广告状态 0编辑 1审核未通过 2审核通过 3已上线 4已下线
	  */
	 private String STATE; 
	 
     /**
	  *广告失效日期
	  */
	 private String EXP_DATE; 

	/**
	  * 广告标题
	  */
	 private String ADVER_NAME; 

	/**
	  *广告的目标站点或者线路
	  */
	 private String STATION_ID; 

 	 /**
	  * 播放优先级0-9 0为最高优先级
	  */
 	private String PRIORITY;
 	/**
	  * 接受类型 0公共广告 1线路广告 2站点广告
	  */
 	private String RECEIVER_TYPE;
 	/**
	  * 广告ID
	  */
 	private String ADVERT_ID;
 	/**
	  * 状态变更时间
	  */
 	private String STATE_DATE;
 	/**
	  * 广告文字
	  */
 	private String ADVER_TEXT;
 	/**
	  * 初始标识
	  */
 	private String ORI_FLAG;
 	/**
	  * 广告生效日期
	  */
 	private String EFF_DATE;
 	/** 
	  * 线路Id
	  */
 	private String BUS_LINE_ID;
 	   

	public String getBUS_LINE_ID() {
		return BUS_LINE_ID;
	}
	public void setBUS_LINE_ID(String bUS_LINE_ID) {
		BUS_LINE_ID = bUS_LINE_ID;
	}
	public String getPOPU_URL() {
		return POPU_URL;
	}
	public void setPOPU_URL(String pOPU_URL) {
		POPU_URL = pOPU_URL;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getEXP_DATE() {
		return EXP_DATE;
	}
	public void setEXP_DATE(String eXP_DATE) {
		EXP_DATE = eXP_DATE;
	}
	public String getADVER_NAME() {
		return ADVER_NAME;
	}
	public void setADVER_NAME(String aDVER_NAME) {
		ADVER_NAME = aDVER_NAME;
	}
	public String getSTATION_ID() {
		return STATION_ID;
	}
	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}
	public String getPRIORITY() {
		return PRIORITY;
	}
	public void setPRIORITY(String pRIORITY) {
		PRIORITY = pRIORITY;
	}
	public String getRECEIVER_TYPE() {
		return RECEIVER_TYPE;
	}
	public void setRECEIVER_TYPE(String rECEIVER_TYPE) {
		RECEIVER_TYPE = rECEIVER_TYPE;
	}
	public String getADVERT_ID() {
		return ADVERT_ID;
	}
	public void setADVERT_ID(String aDVERT_ID) {
		ADVERT_ID = aDVERT_ID;
	}
	public String getSTATE_DATE() {
		return STATE_DATE;
	}
	public void setSTATE_DATE(String sTATE_DATE) {
		STATE_DATE = sTATE_DATE;
	}
	public String getADVER_TEXT() {
		return ADVER_TEXT;
	}
	public void setADVER_TEXT(String aDVER_TEXT) {
		ADVER_TEXT = aDVER_TEXT;
	}
	public String getORI_FLAG() {
		return ORI_FLAG;
	}
	public void setORI_FLAG(String oRI_FLAG) {
		ORI_FLAG = oRI_FLAG;
	}
	public String getEFF_DATE() {
		return EFF_DATE;
	}
	public void setEFF_DATE(String eFF_DATE) {
		EFF_DATE = eFF_DATE;
	}
   
	/**
	 * Prints BUS_LINE_ID first, matching the parcel order. A field that was never set appears as
	 * the text null, because string concatenation turns a null reference into "null".
	 */
	@Override
	public String toString() {
		return "RealTimeBusAdInfo [BUS_LINE_ID=" + BUS_LINE_ID + ", POPU_URL="
				+ POPU_URL + ", STATE=" + STATE + ", EXP_DATE=" + EXP_DATE
				+ ", ADVER_NAME=" + ADVER_NAME + ", STATION_ID=" + STATION_ID
				+ ", PRIORITY=" + PRIORITY + ", RECEIVER_TYPE="
				+ RECEIVER_TYPE + ", ADVERT_ID=" + ADVERT_ID
				+ ", STATE_DATE=" + STATE_DATE + ", ADVER_TEXT="
				+ ADVER_TEXT + ", ORI_FLAG=" + ORI_FLAG + ", EFF_DATE="
				+ EFF_DATE + "]";
	}
	
	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds the object from
	 * a Parcel. newArray only allocates the array, so every slot starts as null.
	 */
	public static final Creator<RealTimeBusAdInfo> CREATOR = new Creator<RealTimeBusAdInfo>() {   
		  
        public RealTimeBusAdInfo createFromParcel(Parcel source) {   
            return new RealTimeBusAdInfo(source);   
        }   
       
        public RealTimeBusAdInfo[] newArray(int size) {   
            return new RealTimeBusAdInfo[size];   
        }   
    };   

    
    /**
     * Reads the strings in exactly the order writeToParcel wrote them, BUS_LINE_ID first and
     * EFF_DATE last. If a field is added to one method but not the other, every later value shifts
     * into the wrong field. Null fields survive the round trip because writeString and readString
     * both carry null.
     */
    public RealTimeBusAdInfo(Parcel in) {   
        BUS_LINE_ID = in.readString();
        POPU_URL = in.readString();
        STATE = in.readString();
        EXP_DATE = in.readString();
        ADVER_NAME = in.readString();
        STATION_ID = in.readString();
        PRIORITY = in.readString();
        RECEIVER_TYPE = in.readString();
        ADVERT_ID = in.readString();
        STATE_DATE = in.readString();
        ADVER_TEXT = in.readString();
        ORI_FLAG = in.readString();
        EFF_DATE = in.readString();
    }   
	/**
	 * Returning 0 tells Android that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The flags argument is ignored. The write order below is the layout that the Parcel
	 * constructor depends on.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		 parcel.writeString(BUS_LINE_ID );
		 parcel.writeString(POPU_URL);
		 parcel.writeString(STATE);
		 parcel.writeString(EXP_DATE);
		 parcel.writeString(ADVER_NAME);
		 parcel.writeString(STATION_ID);
		 parcel.writeString(PRIORITY);
		 parcel.writeString(RECEIVER_TYPE);
		 parcel.writeString(ADVERT_ID);
		 parcel.writeString(STATE_DATE);
		 parcel.writeString(ADVER_TEXT);
		 parcel.writeString(ORI_FLAG);
		 parcel.writeString(EFF_DATE);
	}
	   
}
