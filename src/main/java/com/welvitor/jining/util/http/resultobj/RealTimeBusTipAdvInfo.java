/*
 * Holds one advertisement record with every field kept as a String, through plain getters and
 * setters. It has the same ad fields as RealTimeBusAdInfo except STATION_ID and BUS_LINE_ID, and
 * adds IS_DEFAULT. Unlike that class, it does not implement Parcelable.
 */
package com.welvitor.jining.util.http.resultobj;

/**
 *  描述 JSON解析后的实体公共类
 */
public class RealTimeBusTipAdvInfo {
	 /**
	  * STATE, PRIORITY and RECEIVER_TYPE are stored as String even though their comments list
	  * digit codes. Comparing one as a number means parsing it first, for example
	  * Integer.parseInt("0") for the highest priority.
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
	  * 是否缺省广告
	  */
	private String IS_DEFAULT;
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
	public String getIS_DEFAULT() {
		return IS_DEFAULT;
	}
	public void setIS_DEFAULT(String iS_DEFAULT) {
		IS_DEFAULT = iS_DEFAULT;
	}
	/**
	 * Prints every field, with IS_DEFAULT last.
	 */
	@Override
	public String toString() {
		return "RealTimeBusTipAdvInfo [POPU_URL=" + POPU_URL + ", STATE="
				+ STATE + ", EXP_DATE=" + EXP_DATE + ", ADVER_NAME="
				+ ADVER_NAME + ", PRIORITY=" + PRIORITY + ", RECEIVER_TYPE="
				+ RECEIVER_TYPE + ", ADVERT_ID=" + ADVERT_ID + ", STATE_DATE="
				+ STATE_DATE + ", ADVER_TEXT=" + ADVER_TEXT + ", ORI_FLAG="
				+ ORI_FLAG + ", EFF_DATE=" + EFF_DATE + ", IS_DEFAULT="
				+ IS_DEFAULT + "]";
	}

    
	
}
