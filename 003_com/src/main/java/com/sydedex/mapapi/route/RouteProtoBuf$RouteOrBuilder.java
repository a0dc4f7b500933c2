/*
 * Declares read access to a route message with twelve string fields, each paired with a has*
 * presence check. The getters return Strings, and the has* methods tell whether a field was set as
 * opposed to holding a default. Extending MessageOrBuilder also brings in the generic protocol
 * buffer reflection and default-instance access.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RouteProtoBuf$RouteOrBuilder extends MessageOrBuilder
{
  public abstract String getAccessorialInfo();

  public abstract String getAction();

  public abstract String getCoor();

  public abstract String getDirection();

  public abstract String getDriveTime();

  public abstract String getForm();

  public abstract String getGrade();

  public abstract String getRoadLength();

  public abstract String getRoadName();

  public abstract String getSoundID();

  public abstract String getTextInfo();

  public abstract String getVideoID();

  public abstract boolean hasAccessorialInfo();

  public abstract boolean hasAction();

  public abstract boolean hasCoor();

  public abstract boolean hasDirection();

  public abstract boolean hasDriveTime();

  public abstract boolean hasForm();

  public abstract boolean hasGrade();

  public abstract boolean hasRoadLength();

  public abstract boolean hasRoadName();

  public abstract boolean hasSoundID();

  public abstract boolean hasTextInfo();

  public abstract boolean hasVideoID();
}
