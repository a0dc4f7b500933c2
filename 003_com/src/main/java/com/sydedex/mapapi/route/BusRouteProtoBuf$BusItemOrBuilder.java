/*
 * Read-only view shared by the BusItem message and its builder, with a string getter and a
 * has-check for each of text, coor and bounds.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface BusRouteProtoBuf$BusItemOrBuilder extends MessageOrBuilder
{
  public abstract String getBounds();

  public abstract String getCoor();

  public abstract String getText();

  public abstract boolean hasBounds();

  public abstract boolean hasCoor();

  public abstract boolean hasText();
}
