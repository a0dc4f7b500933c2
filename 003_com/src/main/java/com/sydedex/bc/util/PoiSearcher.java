/*
 * Runs a keyword POI search in a fixed city code, limited to a circle around the current location
 * when one is known. cityCode and searchRadius are static, so setSearchRadius on any instance
 * changes the radius for all of them.
 */
package com.sydedex.bc.util;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.map.MapActivity;
import com.sydedex.mapapi.map.MyLocationOverlay;
import com.sydedex.mapapi.poisearch.PoiPagedResult;
import com.sydedex.mapapi.poisearch.PoiSearch;
import com.sydedex.mapapi.poisearch.PoiSearch.Query;
import com.sydedex.mapapi.poisearch.PoiSearch.SearchBound;

public class PoiSearcher {
	private static String cityCode = "010";
	private MyLocationOverlay locationOverlay;
	private static int searchRadius = 5100;
	private MapActivity activity;

	public PoiSearcher(MapActivity activity, MyLocationOverlay locationOverlay) {
		this.activity = activity;
		this.locationOverlay = locationOverlay;

	}

	/**
	 * POI搜索, 有当前位置时限定在其周边的搜索半径内
	 * 
	 * @param query
	 */
	public PoiPagedResult searchPoi(String query) {
		PoiSearch poiSearch;
		PoiPagedResult results = null;
		try {
			poiSearch = new PoiSearch(activity, new Query(query, "", cityCode));
			GeoPoint location = locationOverlay.getMyLocation();
			// Without a location no bound is set, and only the query and city code apply.
			if (location != null) {
				poiSearch.setBound(new SearchBound(location, searchRadius));
			}
			results = poiSearch.searchPOI();
		} catch (SydeDexException e) {
			// On a SydeDexException the error is printed and null is returned, so callers must
			// handle null.
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 设置搜索半径
	 * 
	 * @param radius
	 */
	public void setSearchRadius(int radius) {
		searchRadius = radius;
	}
}
