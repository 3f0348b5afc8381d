// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a plain view that draws nothing and holds its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	// Nothing is drawn, so there are no controls to show and nothing to pause or free.
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
