// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a driving search's outcome (no driving search is made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
