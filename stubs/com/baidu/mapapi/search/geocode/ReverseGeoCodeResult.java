// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a point and its address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng location;
	private final String address;

	ReverseGeoCodeResult(LatLng location, String address) {
		this.location = location;
		this.address = address;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}
}
