/*
 * Read-only view shared by a bus message and its builder. It has bounds, expense and footEndLength
 * strings, each with its has-check, plus a repeated list of Segment entries that can be read by
 * index or as a whole.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface BusRouteProtoBuf$BusOrBuilder extends MessageOrBuilder
{
  public abstract String getBounds();

  public abstract String getExpense();

  public abstract String getFootEndLength();

  /**
   * Valid indexes run from 0 to getSegmentCount() minus 1; the OrBuilder forms return the same
   * positions typed as the read-only Segment view.
   */
  public abstract BusRouteProtoBuf$Segment getSegment(int index);

  public abstract int getSegmentCount();

  public abstract List<BusRouteProtoBuf$Segment> getSegmentList();

  public abstract BusRouteProtoBuf$SegmentOrBuilder getSegmentOrBuilder(int index);

  public abstract List<? extends BusRouteProtoBuf$SegmentOrBuilder> getSegmentOrBuilderList();

  public abstract boolean hasBounds();

  public abstract boolean hasExpense();

  public abstract boolean hasFootEndLength();
}
