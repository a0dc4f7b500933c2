/*
 * Read access to a city record's five optional text fields. Each getter is paired with a has
 * method that RouteCity answers from that field's presence bit.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RouteProtoBuf$RouteCityOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasName();

  public abstract String getName();

  public abstract boolean hasEname();

  public abstract String getEname();

  public abstract boolean hasCode();

  public abstract String getCode();

  public abstract boolean hasTelnum();

  public abstract String getTelnum();

  public abstract boolean hasCitycode();

  public abstract String getCitycode();
}
