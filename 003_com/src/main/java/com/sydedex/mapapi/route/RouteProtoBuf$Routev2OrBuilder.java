/*
 * Read accessors for a list of Route entries, with OrBuilder variants returning the same entries
 * as RouteOrBuilder.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface RouteProtoBuf$Routev2OrBuilder extends MessageOrBuilder
{
  public abstract RouteProtoBuf$Route getRoute(int paramInt);

  public abstract int getRouteCount();

  public abstract List<RouteProtoBuf$Route> getRouteList();

  public abstract RouteProtoBuf$RouteOrBuilder getRouteOrBuilder(int paramInt);

  public abstract List<? extends RouteProtoBuf$RouteOrBuilder> getRouteOrBuilderList();
}
