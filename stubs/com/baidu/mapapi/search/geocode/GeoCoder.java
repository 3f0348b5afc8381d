// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): knows no addresses, so an address is never found and a point's address is its coordinates; results reach the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		GeoCodeResult result = new GeoCodeResult(null, option.address);
		handler.post(() -> listener.onGetGeoCodeResult(result));
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng point = option.location;
		ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, point.latitude + "," + point.longitude);
		handler.post(() -> listener.onGetReverseGeoCodeResult(result));
	}

	/** Drops results not yet delivered. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
