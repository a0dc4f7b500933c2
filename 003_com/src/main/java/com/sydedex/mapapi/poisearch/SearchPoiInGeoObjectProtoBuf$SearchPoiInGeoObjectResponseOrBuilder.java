package com.sydedex.mapapi.poisearch;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$SpellcorrectOrBuilder;

/**
 * Read view shared by the response and its builder.
 */
public interface SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponseOrBuilder
    extends MessageOrBuilder {
    
  // required string searchtime = 1;
  boolean hasSearchtime();
  /**
   * Returns "" when unset; only hasSearchtime tells an empty value from a missing one.
   */
  String getSearchtime();
    
  // required string cache = 2;
  boolean hasCache();
  String getCache();
    
  // optional int32 count = 3;
  boolean hasCount();
  int getCount();
    
  // optional int32 record = 4;
  boolean hasRecord();
  int getRecord();
    
  // optional string bounds = 5;
  boolean hasBounds();
  String getBounds();
    
  // optional int32 total = 6;
  boolean hasTotal();
  int getTotal();
    
  // optional .POI cenpoi = 7;
  boolean hasCenpoi();
  /**
   * Returns the POI default instance, not null, when the field is absent.
   */
  CommonProtoBuf$POI getCenpoi();
  CommonProtoBuf$POIOrBuilder getCenpoiOrBuilder();
    
  // optional .SearchResult searchResult = 8;
  boolean hasSearchResult();
  /**
   * A default SearchResult when absent, whose poi list is empty.
   */
  SearchPoiInGeoObjectProtoBuf$SearchResult getSearchResult();
  SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder getSearchResultOrBuilder();
    
  // optional .Spellcorrect spellcorrect = 9;
  boolean hasSpellcorrect();
  CommonProtoBuf$Spellcorrect getSpellcorrect();
  CommonProtoBuf$SpellcorrectOrBuilder getSpellcorrectOrBuilder();
}
