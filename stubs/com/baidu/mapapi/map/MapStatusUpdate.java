// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): turns the map's status into the next one.
package com.baidu.mapapi.map;

import java.util.function.UnaryOperator;

public class MapStatusUpdate {
	final UnaryOperator<MapStatus> change;

	MapStatusUpdate(UnaryOperator<MapStatus> change) {
		this.change = change;
	}
}
