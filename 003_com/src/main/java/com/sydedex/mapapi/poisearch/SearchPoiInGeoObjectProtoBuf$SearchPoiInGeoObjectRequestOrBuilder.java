/*
 * Read-only view shared by the request message and its builder: a has method and a getter each for
 * the nested Common and the XML string.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

public interface SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequestOrBuilder
    extends MessageOrBuilder {
    
  // required .Common common = 1;
  boolean hasCommon();
  CommonProtoBuf$Common getCommon();
  CommonProtoBuf$CommonOrBuilder getCommonOrBuilder();
    
  // required string spatialXml = 2;
  boolean hasSpatialXml();
  String getSpatialXml();
}
