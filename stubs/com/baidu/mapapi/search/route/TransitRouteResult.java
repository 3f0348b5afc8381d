// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): one transit route, or not found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {
	private final List<RouteLine> lines;

	TransitRouteResult(RouteLine line) {
		lines = line == null ? null : List.of(line);
		if (line == null) {
			error = ERRORNO.RESULT_NOT_FOUND;
		}
	}

	public List<RouteLine> getRouteLines() {
		return lines;
	}
}
