// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): the address to look up.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
