package com.welvitor.jining;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置与标志位，保存在 "APP_PREFS" 文件中；每个 setter 立即提交。
 */
public class AppPrefs {
	private static AppPrefs instance;

	private final String prefsName = "APP_PREFS";
	private final String keyTravelRadius = "travelRadius";
	private final String keyFirstIn = "firstIn";
	private final String keyTimingUpdate = "timingUpdate";
	private final String keyBusCollectionHelpFlag = "busCollectionHelpFlag";

	private SharedPreferences prefs;

	private AppPrefs() {
		Context context = YCTApplication.getContext();
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static AppPrefs getInstance() {
		if (instance == null) {
			instance = new AppPrefs();
		}
		return instance;
	}

	// 附近站点搜索半径（米）：500、1000、1500、2000
	public int getTravelRadius() {
		return prefs.getInt(keyTravelRadius, 1000);
	}

	public void setTravelRadius(int radius) {
		prefs.edit().putInt(keyTravelRadius, radius).commit();
	}

	public void setFirstIn(boolean value) {
		prefs.edit().putBoolean(keyFirstIn, value).commit();
	}

	public void setTimingUpdate(boolean value) {
		prefs.edit().putBoolean(keyTimingUpdate, value).commit();
	}

	public void setBusCollectionHelpFlag(boolean value) {
		prefs.edit().putBoolean(keyBusCollectionHelpFlag, value).commit();
	}

	public boolean getBusCollectionHelpFlag() {
		return prefs.getBoolean(keyBusCollectionHelpFlag, true);
	}
}
