package com.sydedex.mapapi.poisearch;

import com.sydedex.mapapi.core.PoiItem;

import java.util.List;

/**
 * The places a search found on its first page, and how many it found in all.
 */
public class PoiPagedResult {
	public final List<PoiItem> items;
	public final int count;

	PoiPagedResult(List<PoiItem> items, int count) {
		this.items = items;
		this.count = count;
	}
}
