/*
 * Read-only access to the list of RouteCity entries, used by RouteCityList: the whole list, its
 * size, one element by index, and the same elements typed as RouteCityOrBuilder.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface RouteProtoBuf$RouteCityListOrBuilder extends MessageOrBuilder
{
  public abstract List<RouteProtoBuf$RouteCity> getRouteCityList();

  public abstract RouteProtoBuf$RouteCity getRouteCity(int index);

  public abstract int getRouteCityCount();

  public abstract List<? extends RouteProtoBuf$RouteCityOrBuilder> getRouteCityOrBuilderList();

  public abstract RouteProtoBuf$RouteCityOrBuilder getRouteCityOrBuilder(int index);
}
