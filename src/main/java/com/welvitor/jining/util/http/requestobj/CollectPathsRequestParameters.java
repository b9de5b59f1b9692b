/*
 * Bundles a road type with a list of path objects; it has no getters, so its fields are read only
 * reflectively, as a field-based serializer does.
 */
package com.welvitor.jining.util.http.requestobj;

import com.welvitor.jining.util.http.resultobj.PathObj;

import java.util.ArrayList;

public class CollectPathsRequestParameters {
	private String roadType;
	private ArrayList<PathObj> ROADS_JSON;

	public CollectPathsRequestParameters(String roadType,
			ArrayList<PathObj> pathObjs) {
		this.roadType = roadType;
		// Keeps the caller's list itself, so later changes to that list show here.
		this.ROADS_JSON = pathObjs;
	}
}
