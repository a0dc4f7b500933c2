/*
 * Read-only view of a route request, implemented by RouteProtoBuf$RouteRequest. It has one getter
 * for each of the fourteen fields, an extra getter that returns the nested common block as its
 * read-only view, and a has method for each field.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

public abstract interface RouteProtoBuf$RouteRequestOrBuilder
  extends MessageOrBuilder
{
  public abstract String getAvoidanceType();
  
  public abstract CommonProtoBuf$Common getCommon();
  
  public abstract CommonProtoBuf$CommonOrBuilder getCommonOrBuilder();
  
  public abstract String getExt();
  
  public abstract String getName();
  
  public abstract String getPer();
  
  public abstract String getRegion();
  
  public abstract String getRouteType();
  
  public abstract String getVer();
  
  public abstract String getX1();
  
  public abstract String getX2();
  
  public abstract String getXs();
  
  public abstract String getY1();
  
  public abstract String getY2();
  
  public abstract String getYs();
  
  /**
   * In the implementation shown, each has method reads a presence bit, and getters of absent text
   * fields return an empty default. Callers should therefore check has first when they need to
   * tell an absent field from an empty one.
   */
  public abstract boolean hasAvoidanceType();
  
  public abstract boolean hasCommon();
  
  public abstract boolean hasExt();
  
  public abstract boolean hasName();
  
  public abstract boolean hasPer();
  
  public abstract boolean hasRegion();
  
  public abstract boolean hasRouteType();
  
  public abstract boolean hasVer();
  
  public abstract boolean hasX1();
  
  public abstract boolean hasX2();
  
  public abstract boolean hasXs();
  
  public abstract boolean hasY1();
  
  public abstract boolean hasY2();
  
  public abstract boolean hasYs();
}
