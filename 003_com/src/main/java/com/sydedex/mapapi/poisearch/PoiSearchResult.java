/*
 * Holds one parsed search reply; PoiSearchHandler fills it, copying only fields present in the
 * reply, so absent ones keep these defaults.
 */
package com.sydedex.mapapi.poisearch;

import com.sydedex.mapapi.core.PoiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果信息类.
 */
class PoiSearchResult {
	public String searchTime;
	public String cache;
	public int count;
	public int record;
	public String bounds;
	public int total;
	public PoiEntity centerPoi = new PoiEntity();
	public List<PoiEntity> poiItems = new ArrayList<PoiEntity>();
	public List<String> spellCorrect = new ArrayList<String>();
}
