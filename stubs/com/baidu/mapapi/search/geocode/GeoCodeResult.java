// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): an address's point, not found when there is none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private final LatLng location;
	private final String address;

	GeoCodeResult(LatLng location, String address) {
		this.location = location;
		this.address = address;
		if (location == null) {
			error = ERRORNO.RESULT_NOT_FOUND;
		}
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}
}
