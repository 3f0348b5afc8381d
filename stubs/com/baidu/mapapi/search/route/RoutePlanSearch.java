// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a route's duration is the straight distance between two points at a fixed pace; ends given by place name are not found. Results reach the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.utils.DistanceUtil;

public class RoutePlanSearch {
	private static final double WALKING_PACE = 4.5 / 3.6; // metres a second
	private static final double TRANSIT_PACE = 20 / 3.6;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void transitSearch(TransitRoutePlanOption option) {
		int seconds = seconds(option.from, option.to, TRANSIT_PACE);
		TransitRouteResult result = new TransitRouteResult(seconds < 0 ? null : new RouteLine(seconds));
		handler.post(() -> listener.onGetTransitRouteResult(result));
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		int seconds = seconds(option.from, option.to, WALKING_PACE);
		WalkingRouteResult result = new WalkingRouteResult(seconds < 0 ? null : new WalkingRouteLine(seconds));
		handler.post(() -> listener.onGetWalkingRouteResult(result));
	}

	/** Drops results not yet delivered. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	/** Seconds from one point to the other at the pace, -1 when an end has no point. */
	private static int seconds(PlanNode from, PlanNode to, double pace) {
		if (from.location == null || to.location == null) {
			return -1;
		}
		return (int) Math.round(DistanceUtil.getDistance(from.location, to.location) / pace);
	}
}
