package com.welvitor.jining;

/**
 * 附近站点检索（LBS 云 geosearch）的 ak 和 geotable_id，拼进请求地址。
 */
public class LbsConfig {
	public static String lbsAk = "";
	public static String lbsId = "";
}
