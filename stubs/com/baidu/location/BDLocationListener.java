// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
