// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): keeps its image and position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public final BitmapDescriptor bitmap;
	public final LatLng position;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
