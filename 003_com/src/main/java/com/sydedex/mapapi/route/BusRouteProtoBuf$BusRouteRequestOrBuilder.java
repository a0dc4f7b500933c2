/*
 * Read access shared by the request message and its builder: each field has a getter, plus a has
 * method that reports whether it is present.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

public abstract interface BusRouteProtoBuf$BusRouteRequestOrBuilder extends MessageOrBuilder
{
  public abstract String getCityCode();

  public abstract CommonProtoBuf$Common getCommon();

  public abstract CommonProtoBuf$CommonOrBuilder getCommonOrBuilder();

  public abstract String getPer();

  public abstract String getRouteType();

  public abstract String getVer();

  public abstract String getX1();

  public abstract String getX2();

  public abstract String getY1();

  public abstract String getY2();

  /**
   * The has methods report whether a field was set; in the message, an unset string field still
   * reads as the empty string that initFields assigns.
   */
  public abstract boolean hasCityCode();

  public abstract boolean hasCommon();

  public abstract boolean hasPer();

  public abstract boolean hasRouteType();

  public abstract boolean hasVer();

  public abstract boolean hasX1();

  public abstract boolean hasX2();

  public abstract boolean hasY1();

  public abstract boolean hasY2();
}
