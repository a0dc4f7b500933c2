/*
 * Read-only access to a response's repeated RouteResult field, by index, as a count or as a whole
 * list, implemented by RouteResponse.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface RouteProtoBuf$RouteResponseOrBuilder extends MessageOrBuilder
{
  public abstract RouteProtoBuf$RouteResult getRouteResult(int index);

  public abstract int getRouteResultCount();

  public abstract List<RouteProtoBuf$RouteResult> getRouteResultList();

  public abstract RouteProtoBuf$RouteResultOrBuilder getRouteResultOrBuilder(int index);

  public abstract List<? extends RouteProtoBuf$RouteResultOrBuilder> getRouteResultOrBuilderList();
}
