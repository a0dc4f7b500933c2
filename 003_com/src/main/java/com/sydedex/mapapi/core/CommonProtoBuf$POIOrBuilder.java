package com.sydedex.mapapi.core;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by POI and its builder.
 */
public interface CommonProtoBuf$POIOrBuilder extends MessageOrBuilder {
  boolean hasId();
  String getId();
  boolean hasX();
  String getX();
  boolean hasY();
  String getY();
  boolean hasTitle();
  String getTitle();
  boolean hasSnippet();
  String getSnippet();
  boolean hasAdCode();
  String getAdCode();
  boolean hasTel();
  String getTel();
  boolean hasTypeCode();
  String getTypeCode();
  boolean hasType();
  String getType();
  boolean hasXmlNode();
  String getXmlNode();
  boolean hasDistance();
  String getDistance();
}
