// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a walking route's ends.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
	PlanNode from;
	PlanNode to;

	public WalkingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public WalkingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
