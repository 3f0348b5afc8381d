// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a route end given by a point, or by a place name that can't be resolved here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	final LatLng location;

	private PlanNode(LatLng location) {
		this.location = location;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(null);
	}
}
