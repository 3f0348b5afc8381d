// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): the user's position on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;

	public MyLocationData(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
