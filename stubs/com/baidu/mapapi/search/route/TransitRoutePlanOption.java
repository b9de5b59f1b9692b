// Stand-in for the map provider's search SDK (not available here): the ends, city and policy of a transit search.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

	public enum TransitPolicy {
		EBUS_TIME_FIRST, EBUS_TRANSFER_FIRST, EBUS_WALK_FIRST
	}

	String city;
	TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;
	PlanNode from;
	PlanNode to;

	public TransitRoutePlanOption city(String city) {
		this.city = city;
		return this;
	}

	public TransitRoutePlanOption policy(TransitPolicy policy) {
		this.policy = policy;
		return this;
	}

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
