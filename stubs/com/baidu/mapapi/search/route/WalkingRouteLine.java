// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
	WalkingRouteLine(int duration) {
		super(duration);
	}
}
