// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a position fix.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
