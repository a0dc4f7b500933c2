/*
 * Read access to a route result's eight fields: a has method for each presence bit, plus getters
 * that return text as String, count as int, and nested messages either as messages or as their
 * OrBuilder views. RouteResult implements it, so code can read these fields without depending on
 * the concrete class.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RouteProtoBuf$RouteResultOrBuilder extends MessageOrBuilder
{
  public abstract String getBounds();

  public abstract String getCoors();

  public abstract int getCount();

  public abstract String getLength();

  public abstract RouteProtoBuf$RouteCityList getRouteCityList();

  public abstract RouteProtoBuf$RouteCityListOrBuilder getRouteCityListOrBuilder();

  public abstract RouteProtoBuf$Routev1 getRoutev1();

  public abstract RouteProtoBuf$Routev1OrBuilder getRoutev1OrBuilder();

  public abstract RouteProtoBuf$Routev2 getRoutev2();

  public abstract RouteProtoBuf$Routev2OrBuilder getRoutev2OrBuilder();

  public abstract String getSearchtime();

  public abstract boolean hasBounds();

  public abstract boolean hasCoors();

  public abstract boolean hasCount();

  public abstract boolean hasLength();

  public abstract boolean hasRouteCityList();

  public abstract boolean hasRoutev1();

  public abstract boolean hasRoutev2();

  public abstract boolean hasSearchtime();
}
