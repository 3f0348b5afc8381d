// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a route and its duration in seconds.
package com.baidu.mapapi.search.core;

public class RouteLine {
	private final int duration;

	public RouteLine(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}
}
