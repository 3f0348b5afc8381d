// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): an image given by a resource id or a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	public final int resourceId;
	public final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
