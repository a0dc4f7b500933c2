/*
 * Declares read access to the five string fields of a route item, each paired with a presence
 * check; RouteProtoBuf$RouteItem implements it.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RouteProtoBuf$RouteItemOrBuilder extends MessageOrBuilder
{
  public abstract String getCoor();

  public abstract String getDire();

  public abstract String getDist();

  public abstract String getRoad();

  public abstract String getTurn();

  public abstract boolean hasCoor();

  public abstract boolean hasDire();

  public abstract boolean hasDist();

  public abstract boolean hasRoad();

  public abstract boolean hasTurn();
}
