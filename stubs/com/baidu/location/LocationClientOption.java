// Stand-in for the map provider's location SDK (not available here): location request options.
package com.baidu.location;

public class LocationClientOption {

	/** 两次定位的间隔（毫秒），0 表示只定位一次 */
	int scanSpan;

	/** 没有真实设备：GPS、坐标类型（始终为 BD09）和地址类型不改变结果 */
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
