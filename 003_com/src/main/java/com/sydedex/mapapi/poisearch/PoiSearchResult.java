package com.sydedex.mapapi.poisearch;

import com.sydedex.mapapi.core.PoiEntities$PoiEntity;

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
	public PoiEntities$PoiEntity centerPoi = new PoiEntities$PoiEntity();
	public List<PoiEntities$PoiEntity> poiItems = new ArrayList<PoiEntities$PoiEntity>();
	public List<String> spellCorrect = new ArrayList<String>();
}
