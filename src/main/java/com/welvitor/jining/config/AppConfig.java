/*
 * Static application settings: database and apk file names, the city name and its center
 * coordinates, four server base URLs, default notification setting values and the external-storage
 * data directory. serverUrl starts as null and is chosen at run time by switchEnvironment, which
 * also sets the Logger flag and the official and debug flags.
 */
package com.welvitor.jining.config;

import android.os.Environment;

import com.welvitor.jining.util.Logger;

public class AppConfig {
    public static final String dbName = "YCT.db";
    public static final String systemType = "system";
    public static final String cityName = "乌兰察布市";
    public static final double cityLatitude = 41.006782;
    public static final double cityLongitude = 113.175414;
    /**
     * apk包文件名
     */
    public static final String apkName = "ZST.apk";
    public static final String devServerUrl = "http://192.168.0.111:18034/bettleWeb/";
    public static final String officialServerUrl = "http://203.0.113.10:8500/jiningWeb/";
    public static final String testServerUrl = "http://10.45.60.104:8289/jiningWeb/";
    public static final String testOutServerUrl = "http://203.0.113.20:8289/jiningWeb/";
    public static String serverUrl ;

    public static final Integer defaultFreshTime = 8;
    public static final Integer defaultNotifyMethod = 5;
    public static final Integer defaultStationCount = 17;


    public static boolean isOfficialEnvironment = false;
    public static boolean isDebugMode = false;
    /**
     * Names are compared ignoring case; an unrecognized name changes nothing, leaving serverUrl as
     * it was, or null if it was never set. Each branch sets all four values, so switching again
     * fully replaces the previous choice.
     */
    public static void switchEnvironment(String env) {
        if ("kaifa".equalsIgnoreCase(env)) {
        	Logger.enabled = true;
        	serverUrl = devServerUrl;
        	isOfficialEnvironment = false;
        	isDebugMode = true;
        } else if ("official".equalsIgnoreCase(env)) {
        	Logger.enabled = false;
        	serverUrl = officialServerUrl;
        	isOfficialEnvironment = true;
        	isDebugMode = false;
        } else if ("test".equalsIgnoreCase(env)) {
        	Logger.enabled = true;
        	serverUrl = testServerUrl;
        	isOfficialEnvironment = false;
        	isDebugMode = true;
        } else if ("test_out".equalsIgnoreCase(env)) {
        	Logger.enabled = false;
        	serverUrl = testOutServerUrl;
        	isOfficialEnvironment = false;
        	isDebugMode = true;
        }
    }

    /**
     * Evaluated once, when the class loads, from the external storage root.
     */
    public static final String appDataDir = Environment.getExternalStorageDirectory()
            + "/com.welvitor.cst";

    public static final String appDataPath = appDataDir + "/";

}
