// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): keeps the settings given.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	boolean needAddress;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
