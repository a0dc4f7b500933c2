/*
 * Read accessors for a list of RouteItem entries; the OrBuilder variants expose the same entries
 * typed as RouteItemOrBuilder.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface RouteProtoBuf$Routev1OrBuilder extends MessageOrBuilder
{
  public abstract RouteProtoBuf$RouteItem getRouteItem(int paramInt);

  public abstract int getRouteItemCount();

  public abstract List<RouteProtoBuf$RouteItem> getRouteItemList();

  public abstract RouteProtoBuf$RouteItemOrBuilder getRouteItemOrBuilder(int paramInt);

  public abstract List<? extends RouteProtoBuf$RouteItemOrBuilder> getRouteItemOrBuilderList();
}
