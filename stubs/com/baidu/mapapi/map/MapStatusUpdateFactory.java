// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): makes status updates.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(current -> status);
	}

	/** Moves the centre, keeping the zoom. */
	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(current -> new MapStatus(target, current.zoom));
	}
}
