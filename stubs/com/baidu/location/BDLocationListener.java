// Stand-in for the map provider's location SDK (not available here): receives position fixes.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
