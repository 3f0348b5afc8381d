// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): what is put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
