package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Segment and its builder.
 */
public interface BusRouteProtoBuf$SegmentOrBuilder extends MessageOrBuilder {
  boolean hasText();
  String getText();
  boolean hasCoor();
  String getCoor();
  boolean hasLength();
  String getLength();
  boolean hasDriveTime();
  String getDriveTime();
}
