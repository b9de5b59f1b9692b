/*
 * Persists the bus alert settings in a private SharedPreferences file through one lazily created
 * instance. Each setting is stored twice: once as the value other code reads, and once as the list
 * index the setting dialog uses to mark and label the current choice, so both must be written
 * together. Every setter commits at once through the one shared editor.
 */
package com.welvitor.jining.bus;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvitor.jining.YCTApplication;

public class BusNotifyConfig {
	private static BusNotifyConfig instance;
	
	private final String prefsName = "CONFIG_BUSNOTIFY_TAG";
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	private final String keyRefreshTime = "refreshTime";
	private final String keyNotifyMethod = "notifyMothod";
	private final String keyStationCount = "stationCount";
	private final String keyUpNotifyPosition = "upNotifyPositon";
	private final String keyDownNotifyPosition = "downNotifyPosition";
	
	private final String keyRefreshTimePosition = "refreshTimePositon";
	private final String keyNotifyMethodPosition = "notifyMothodPositon";
	private final String keyStationCountPosition = "stationCountPositon";
	
	private BusNotifyConfig() {
		Context context = YCTApplication.getContext();

		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	public void setRefreshTime(int value) {
		prefsEditor.putInt(keyRefreshTime, value);
		// commit writes synchronously; its boolean result is not checked.
		prefsEditor.commit();
	}
	public int getRefreshTime() {
		// Milliseconds; defaults to 5000, matching the first refresh choice at position 0.
		return prefs.getInt(keyRefreshTime, 5000);
	}
	
	//Open方式启动下，站点预警通知方式，-1为无提示 
	public void setNotifyMethod(int value) {
		prefsEditor.putInt(keyNotifyMethod, value);
		prefsEditor.commit();
	}
	public int getNotifyMethod() {
		// Default 3 pairs with the default position 2 below, which is the sound-and-vibration
		// entry in the setting dialog.
		return prefs.getInt(keyNotifyMethod, 3);
	}
	
	//Open方式启动下，首次启用通知在N个站点前
	public void setStationCount(int value) {
		prefsEditor.putInt(keyStationCount, value);
		prefsEditor.commit();
	}
	public int getStationCount() {
		// Default 1 pairs with position 0, the first station-count choice.
		return prefs.getInt(keyStationCount, 1);
	}
	
	public void setRefreshTimePosition(int value) {
		prefsEditor.putInt(keyRefreshTimePosition, value);
		prefsEditor.commit();
	}
	public int getRefreshTimePosition() {
		return prefs.getInt(keyRefreshTimePosition, 0);
	}
	
	public void setNotifyMethodPosition(int value) {
		prefsEditor.putInt(keyNotifyMethodPosition, value);
		prefsEditor.commit();
	}
	public int getNotifyMethodPosition() {
		return prefs.getInt(keyNotifyMethodPosition, 2);
	}
	
	public void setStationCountPosition(int value) {
		prefsEditor.putInt(keyStationCountPosition, value);
		prefsEditor.commit();
	}
	public int getStationCountPosition() {
		return prefs.getInt(keyStationCountPosition, 0);
	}
	
	/**
	 * Returns -1 when never stored.
	 */
	public int getUpNotifyPosition() {
		return prefs.getInt(keyUpNotifyPosition, -1);
	}
	public void setUpNotifyPosition(int value) {
		prefsEditor.putInt(keyUpNotifyPosition, value);
		prefsEditor.commit();
	}

	public int getDownNotifyPosition() {
		return prefs.getInt(keyDownNotifyPosition, -1);
	}
	public void setDownNotifyPosition(int value) {
		prefsEditor.putInt(keyDownNotifyPosition, value);
		prefsEditor.commit();
	}
	
	/**
	 * Creates the instance on first use, opening the preferences file from the application
	 * context.
	 */
	public static BusNotifyConfig getInstance() {
		if (instance == null) {
			instance = new BusNotifyConfig();
		}

		return instance;
	}
}
