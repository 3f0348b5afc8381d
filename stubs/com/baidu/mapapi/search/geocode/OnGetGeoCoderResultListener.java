// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): receives a GeoCoder's results.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
