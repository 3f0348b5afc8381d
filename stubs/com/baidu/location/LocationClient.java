// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): start() hands the host LocationManager's last known position (GPS, else network) to the listeners on the main thread, nothing when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (fix == null) {
			return;
		}
		BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
		handler.post(() -> {
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		});
	}

	/** Drops a fix not yet delivered. */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
