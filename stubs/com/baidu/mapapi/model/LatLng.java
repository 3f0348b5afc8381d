// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a point in degrees.
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
