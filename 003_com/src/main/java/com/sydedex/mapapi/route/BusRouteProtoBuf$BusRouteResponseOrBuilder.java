/*
 * Read-only accessors that let callers read the response through one interface type. Each has
 * method reports presence, and in the message class the matching getter returns a default when the
 * field is absent.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface BusRouteProtoBuf$BusRouteResponseOrBuilder extends MessageOrBuilder
{
  public abstract BusRouteProtoBuf$BusRoutev1 getBusv1();

  public abstract BusRouteProtoBuf$BusRoutev1OrBuilder getBusv1OrBuilder();

  public abstract BusRouteProtoBuf$BusRoutev2 getBusv2();

  public abstract BusRouteProtoBuf$BusRoutev2OrBuilder getBusv2OrBuilder();

  public abstract String getCache();

  public abstract int getCount();

  public abstract String getSearchtime();

  public abstract boolean hasBusv1();

  public abstract boolean hasBusv2();

  public abstract boolean hasCache();

  public abstract boolean hasCount();

  public abstract boolean hasSearchtime();
}
