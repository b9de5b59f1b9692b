// Stand-in for the map provider's search SDK (not available here): base of every search result.
package com.baidu.mapapi.search.core;

public class SearchResult {

	/**
	 * Only two codes exist here; the SDK's ERRORNO has more, such as NETWORK_ERROR.
	 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
