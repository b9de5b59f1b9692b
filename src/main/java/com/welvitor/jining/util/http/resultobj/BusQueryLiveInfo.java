/*
 * Parcelable state for one bus line at one station. It combines data fetched for the line with
 * fields the app fills in for its own use: a collect flag, the next two stations, arrival time
 * text and a remaining-station counter. Instances start empty, from a station name, or from the
 * full line data, and are then completed by setters. The Parcel constructor and writeToParcel form
 * a pair that must list every field in the same order, including the nested BusCollectInfo and the
 * two codes marked temporary.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class BusQueryLiveInfo implements Parcelable {
	private String mLineID;//线路编码
	private String mLineName;// 实际线路名称
	private String mStation;//站点名称
	private String mStationID;//站点编码
	private String mStartName;// 起始站名称
	private String mEndName; // 终点站名称
	private String mL2; // 线路图网址
	private int mStrank;// 靠近公交是第几站
	private int mStranked;
	private int mCount; // 已关注数量

	private String subwayInfo;// 地铁线路

	// 以下为用户自用
	private boolean isCollect;
	private String nextStation; // 下一站
	private String nnextStation; // 下下站
	private String state; // 到站时间
	/**
	 * No constructor sets this, so it starts at 0 and rises through addCount or setStationCount;
	 * three addCount calls on a fresh object give 3.
	 */
	private int stationCount;// 剩余?站

	private int flagsx; // 是否显示上行线路 0无 1必有 2只有下行 3数据错误

	/**
	 * Written with writeParcelable, so a null value comes back as null after unparcelling.
	 */
	private BusCollectInfo mTempinfo; // 用来获取查询线路所需的数据
	private String mStartCode;
	private String mEndCode;

	/**
	 * Leaves every field at its default: null strings, 0 ints and false for isCollect.
	 */
	public BusQueryLiveInfo() {
		super();
	}

	public BusQueryLiveInfo(String station) {
		super();
		mStation = station;
	}

	/**
	 * Argument order is line id, station id, then station name, unlike the field order; mLineName
	 * and subwayInfo are not set here and stay null.
	 */
	public BusQueryLiveInfo(String mLineID, String mStationID, String mStation,
			String mStartName, String mEndName, String mL2, int mStrank,
			int mStranked, int mCount, int flagsx) {

		this.mLineID = mLineID;
		this.mStationID = mStationID;
		this.mStation = mStation;
		this.mStartName = mStartName;
		this.mEndName = mEndName;
		this.mL2 = mL2;
		this.mStrank = mStrank;
		this.mStranked = mStranked;
		this.mCount = mCount;
		this.flagsx = flagsx;
	}

	public String getStation() {
		return mStation;
	}

	public void setStation(String mStation) {
		this.mStation = mStation;
	}

	public String getStartName() {
		return mStartName;
	}

	public void setStartName(String mStartName) {
		this.mStartName = mStartName;
	}

	public String getEndName() {
		return mEndName;
	}

	public void setEndName(String mEndName) {
		this.mEndName = mEndName;
	}

	public String getL2() {
		return mL2;
	}

	public void setL2(String mL2) {
		this.mL2 = mL2;
	}

	public int getStrank() {
		return mStrank;
	}

	public void setStrank(int mStrank) {
		this.mStrank = mStrank;
	}

	public int getStranked() {
		return mStranked;
	}

	public void setStranked(int mStranked) {
		this.mStranked = mStranked;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public String getNextStation() {
		return nextStation;
	}

	public void setNextStation(String nextStation) {
		this.nextStation = nextStation;
	}

	public String getNnextStation() {
		return nnextStation;
	}

	public void setNnextStation(String nnextStation) {
		this.nnextStation = nnextStation;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getStationCount() {
		return stationCount;
	}

	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	/**
	 * Increments by one with no upper bound; setStationCount is the way to reset it.
	 */
	public void addCount() {
		this.stationCount++;
	}

	public int getFlagsx() {
		return flagsx;
	}

	public void setFlagsx(int flagsx) {
		this.flagsx = flagsx;
	}

	@Override
	public String toString() {
		// Leaves out line id and name, station id, subwayInfo, the nested BusCollectInfo and the
		// two codes.
		return "BusQueryLiveInfo [mStation=" + mStation + ", mStartName="
				+ mStartName + ", mEndName=" + mEndName + ", mL2=" + mL2
				+ ", mStrank=" + mStrank + ", mStranked=" + mStranked
				+ ", mCount=" + mCount + ", isCollect=" + isCollect
				+ ", nextStation=" + nextStation + ", nnextStation="
				+ nnextStation + ", state=" + state + ", stationCount="
				+ stationCount + ", flagsx=" + flagsx + "]";
	}

	public BusCollectInfo getTempinfo() {
		return mTempinfo;
	}

	public void setTempinfo(BusCollectInfo mTempinfo) {
		this.mTempinfo = mTempinfo;
	}

	public String getmStartCode() {
		return mStartCode;
	}

	public void setmStartCode(String mStartCode) {
		this.mStartCode = mStartCode;
	}

	public String getmEndCode() {
		return mEndCode;
	}

	public void setmEndCode(String mEndCode) {
		this.mEndCode = mEndCode;
	}

	public String getmLineName() {
		return mLineName;
	}

	public void setmLineName(String mLineName) {
		this.mLineName = mLineName;
	}

	public String getSubwayInfo() {
		return subwayInfo;
	}

	public void setSubwayInfo(String subwayInfo) {
		this.subwayInfo = subwayInfo;
	}

	public String getmStationID() {
		return mStationID;
	}

	public void setmStationID(String mStationID) {
		this.mStationID = mStationID;
	}
	public String getmLineID() {
		return mLineID;
	}

	public void setmLineID(String mLineID) {
		this.mLineID = mLineID;
	}

	/**
	 * Reads in the same sequence writeToParcel writes it: seven strings, three ints, subwayInfo,
	 * the collect flag as an int, three strings, two ints, the nested parcelable and two codes.
	 * Any mismatch would assign the wrong value to every field after it.
	 */
	public BusQueryLiveInfo(Parcel in) {
		mLineID = in.readString();
		mLineName = in.readString();
		mStationID = in.readString();
		mStation = in.readString();
		mStartName = in.readString();
		mEndName = in.readString();
		mL2 = in.readString();
		mStrank = in.readInt();
		mStranked = in.readInt();
		mCount = in.readInt();

		subwayInfo = in.readString();

		// Booleans travel as ints, so 1 reads back as true and any other value as false.
		isCollect = in.readInt() == 1;
		nextStation = in.readString();
		nnextStation = in.readString();
		state = in.readString();
		stationCount = in.readInt();

		flagsx = in.readInt();
		// 以下为临时字段
		mTempinfo = in.readParcelable(BusCollectInfo.class.getClassLoader());
		mStartCode = in.readString();
		mEndCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLineID);
		dest.writeString(mLineName);
		dest.writeString(mStationID);
		dest.writeString(mStation);
		dest.writeString(mStartName);
		dest.writeString(mEndName);
		dest.writeString(mL2);
		dest.writeInt(mStrank);
		dest.writeInt(mStranked);
		dest.writeInt(mCount);

		dest.writeString(subwayInfo);

		// Writes 1 for true and 0 for false, matching the == 1 test on read.
		dest.writeInt(isCollect ? 1 : 0);
		dest.writeString(nextStation);
		dest.writeString(nnextStation);
		dest.writeString(state);
		dest.writeInt(stationCount);

		dest.writeInt(flagsx);
		// 以下为临时字段
		dest.writeParcelable(mTempinfo, flags);
		dest.writeString(mStartCode);
		dest.writeString(mEndCode);

	}

	/**
	 * Static creator Android looks up by name when unparcelling; it delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<BusQueryLiveInfo> CREATOR = new Creator<BusQueryLiveInfo>() {

		@Override
		public BusQueryLiveInfo createFromParcel(Parcel source) {
			return new BusQueryLiveInfo(source);
		}

		@Override
		public BusQueryLiveInfo[] newArray(int size) {
			return new BusQueryLiveInfo[size];
		}
	};

}
