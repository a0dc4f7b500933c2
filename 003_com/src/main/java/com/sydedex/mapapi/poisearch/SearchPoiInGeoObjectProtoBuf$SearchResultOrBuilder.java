/*
 * Read-only access to the POI list shared by the result message and its builder: the whole list,
 * its size, one element by index, and the same as POIOrBuilder views.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;

import java.util.List;

public interface SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder
    extends MessageOrBuilder {
    
  // repeated .POI poi = 1;
  List<CommonProtoBuf$POI> 
      getPoiList();
  CommonProtoBuf$POI getPoi(int index);
  int getPoiCount();
  List<? extends CommonProtoBuf$POIOrBuilder> 
      getPoiOrBuilderList();
  CommonProtoBuf$POIOrBuilder getPoiOrBuilder(
      int index);
}
