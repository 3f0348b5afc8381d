// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): how the user's position is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public final LocationMode mode;
	public final boolean direction;
	public final BitmapDescriptor icon;

	public MyLocationConfiguration(LocationMode mode, boolean direction, BitmapDescriptor icon) {
		this.mode = mode;
		this.direction = direction;
		this.icon = icon;
	}

	public enum LocationMode {
		NORMAL
	}
}
