package com.sydedex.mapapi.poisearch;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

/**
 * Read access shared by LocationSearchRequest and its builder.
 */
public interface LocationSearchProtoBuf$LocationSearchRequestOrBuilder extends MessageOrBuilder {
  boolean hasCommon();
  CommonProtoBuf$Common getCommon();
  CommonProtoBuf$CommonOrBuilder getCommonOrBuilder();
  boolean hasCityCode();
  String getCityCode();
  boolean hasSearchName();
  String getSearchName();
  boolean hasSearchType();
  String getSearchType();
  boolean hasNumber();
  String getNumber();
  boolean hasBatch();
  String getBatch();
  boolean hasCenX();
  String getCenX();
  boolean hasCenY();
  String getCenY();
  boolean hasRange();
  String getRange();
}
