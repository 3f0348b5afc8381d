// Plain stand-in for the Baidu SDK class (a renderer, a device and a map server can't be had here): a search's outcome.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR, AMBIGUOUS_ROURE_ADDR, RESULT_NOT_FOUND
	}
}
