package com.sydedex.mapapi.poisearch;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$SpellcorrectOrBuilder;

/**
 * Read access shared by LocationSearchResponse and its builder.
 */
public interface LocationSearchProtoBuf$LocationSearchResponseOrBuilder extends MessageOrBuilder {
  boolean hasSearchtime();
  String getSearchtime();
  boolean hasCache();
  String getCache();
  boolean hasCount();
  int getCount();
  boolean hasRecord();
  int getRecord();
  boolean hasBounds();
  String getBounds();
  boolean hasTotal();
  int getTotal();
  boolean hasCenpoi();
  CommonProtoBuf$POI getCenpoi();
  CommonProtoBuf$POIOrBuilder getCenpoiOrBuilder();
  boolean hasSearchResult();
  SearchPoiInGeoObjectProtoBuf$SearchResult getSearchResult();
  SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder getSearchResultOrBuilder();
  boolean hasSpellcorrect();
  CommonProtoBuf$Spellcorrect getSpellcorrect();
  CommonProtoBuf$SpellcorrectOrBuilder getSpellcorrectOrBuilder();
}
