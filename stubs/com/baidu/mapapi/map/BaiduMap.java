// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): keeps what it is given; the public fields are for reading.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public final List<OverlayOptions> overlays = new ArrayList<>();
	public InfoWindow infoWindow;
	public MyLocationData myLocationData;
	public boolean myLocationEnabled;
	public MyLocationConfiguration myLocationConfiguration;
	private MapStatus status = new MapStatus(null, 0);

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.change.apply(status);
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	/** Drops the overlays and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}
}
