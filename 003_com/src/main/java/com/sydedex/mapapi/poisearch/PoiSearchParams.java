package com.sydedex.mapapi.poisearch;

/**
 * What a place search sends: the common fields (config, key, reply type, encoding), the query
 * and the optional search bound.
 */
class PoiSearchParams {
	String config;
	String ak;
	String resType;
	String enc;
	PoiSearch.Query query;
	PoiSearch.SearchBound searchBound;

	PoiSearchParams(PoiSearch.Query query, PoiSearch.SearchBound searchBound) {
		this.query = query;
		this.searchBound = searchBound;
	}
}
