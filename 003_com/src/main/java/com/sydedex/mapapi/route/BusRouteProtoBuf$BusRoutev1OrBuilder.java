/*
 * Read accessors for the repeated bus item list, implemented by the route message. The OrBuilder
 * variants let callers read items through this interface type.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface BusRouteProtoBuf$BusRoutev1OrBuilder extends MessageOrBuilder
{
  public abstract BusRouteProtoBuf$BusItem getBusItem(int index);

  public abstract int getBusItemCount();

  public abstract List<BusRouteProtoBuf$BusItem> getBusItemList();

  public abstract BusRouteProtoBuf$BusItemOrBuilder getBusItemOrBuilder(int index);

  public abstract List<? extends BusRouteProtoBuf$BusItemOrBuilder> getBusItemOrBuilderList();
}
