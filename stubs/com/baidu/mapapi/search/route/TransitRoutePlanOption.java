// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a transit route's ends and city.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	PlanNode from;
	PlanNode to;
	String city;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public TransitRoutePlanOption city(String city) {
		this.city = city;
		return this;
	}
}
