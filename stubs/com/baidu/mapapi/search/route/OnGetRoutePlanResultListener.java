// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): receives a RoutePlanSearch's results.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetDrivingRouteResult(DrivingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetWalkingRouteResult(WalkingRouteResult result);
}
