package com.welvitor.jining.constant;

/**
 * Message.what 代码，与 LocationHelper 发出的值一致。
 */
public class MessageCodes {
	/** 定位成功，obj 为 BDLocation（LocationHelper 用 AppConfig.defaultStationCount 发送） */
	public static final int LOCATION_SUCCESS = 17;
	/** 定位失败（LocationHelper 用 AppConfig.defaultFreshTime 发送） */
	public static final int LOCATION_FAILED = 8;
}
