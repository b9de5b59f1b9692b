/*
 * Parcelable record holding a station name, start and end names, an mL2 string and four ints, so
 * it can cross Android component boundaries and be nested inside BusQueryLiveInfo's parcel.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order.
 * CREATOR is the static hook Android uses to rebuild instances.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class BusCollectInfo implements Parcelable {

	/**
	 * Android looks up this static field by name when unparcelling; createFromParcel delegates to
	 * the Parcel constructor, and newArray returns a fresh array whose slots start null.
	 */
	public static final Parcelable.Creator<BusCollectInfo> CREATOR = new Creator<BusCollectInfo>() {

		@Override
		public BusCollectInfo createFromParcel(Parcel source) {
			return new BusCollectInfo(source);
		}

		@Override
		public BusCollectInfo[] newArray(int size) {
			return new BusCollectInfo[size];
		}

	};

	private String mStation;
	private String mStartName;
	private String mEndName;
	private String mL2;
	private int mStrank;
	private int mStranked;
	private int mCount;

	private int flagsx;

	public BusCollectInfo(String mStation, String mStartName, String mEndName,
			String mL2, int mStrank, int mStranked, int mCount, int flagsx) {
		this.mStation = mStation;
		this.mStartName = mStartName;
		this.mEndName = mEndName;
		this.mL2 = mL2;
		this.mStrank = mStrank;
		this.mStranked = mStranked;
		this.mCount = mCount;
		this.flagsx = flagsx;
	}

	/**
	 * Reads four strings and then four ints in exactly the order writeToParcel writes them; adding
	 * or moving a field here without the same change there shifts every later value.
	 */
	public BusCollectInfo(Parcel in) {
		mStation = in.readString();
		mStartName = in.readString();
		mEndName = in.readString();
		mL2 = in.readString();
		mStrank = in.readInt();
		mStranked = in.readInt();
		mCount = in.readInt();
		flagsx = in.readInt();
	}

	public String getmStation() {
		return mStation;
	}

	public void setmStation(String mStation) {
		this.mStation = mStation;
	}

	public String getmStartName() {
		return mStartName;
	}

	public void setmStartName(String mStartName) {
		this.mStartName = mStartName;
	}

	public String getmEndName() {
		return mEndName;
	}

	public void setmEndName(String mEndName) {
		this.mEndName = mEndName;
	}

	public String getmL2() {
		return mL2;
	}

	public void setmL2(String mL2) {
		this.mL2 = mL2;
	}

	public int getmStrank() {
		return mStrank;
	}

	public void setmStrank(int mStrank) {
		this.mStrank = mStrank;
	}

	public int getmStranked() {
		return mStranked;
	}

	public void setmStranked(int mStranked) {
		this.mStranked = mStranked;
	}

	public int getFlagsx() {
		return flagsx;
	}

	public void setFlagsx(int flagsx) {
		this.flagsx = flagsx;
	}

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings and ints are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mStation);
		dest.writeString(mStartName);
		dest.writeString(mEndName);
		dest.writeString(mL2);
		dest.writeInt(mStrank);
		dest.writeInt(mStranked);
		dest.writeInt(mCount);
		dest.writeInt(flagsx);
	}
}
