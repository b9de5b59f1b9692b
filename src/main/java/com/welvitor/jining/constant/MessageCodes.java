package com.welvitor.jining.constant;

/**
 * Message.what 代码，与 LocationHelper 发出的值一致。
 */
public class MessageCodes {
	/** 定位成功，obj 为 BDLocation */
	public static final int LOCATION_SUCCESS = 17;
	/** 定位失败 */
	public static final int LOCATION_FAILED = 8;
}
