/*
 * Base for network request handlers that turn a RouteTask into a Route. It holds default start and
 * end labels, the task's endpoints, and a helper that converts flat coordinate strings into
 * GeoPoints. Subclasses receive the finished route through onRouteBuildFinish.
 */
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.NetRequestHandler;

import java.net.Proxy;

public abstract class RouteProtoBufHandler extends NetRequestHandler<RouteTask, Route>
{
  protected String mStartPlace = "起点";
  /**
   * These initializers run after the superclass constructor returns, reading this.task as it
   * stands then.
   */
  protected GeoPoint mStartPos = this.task.fromAndTo.mFrom;
  protected String mStopPlace = "终点";
  protected GeoPoint mStopPos = this.task.fromAndTo.mTo;

  public RouteProtoBufHandler(RouteTask task, Proxy proxy, String hostName, String sessionId, String hostPath)
  {
    super(task, proxy, hostName, sessionId, hostPath);
  }

  // Values come in pairs, scaled to millionths; the second of each pair is passed to GeoPoint first
  protected GeoPoint[] buildShape(String[] coords)
  {
    // An empty array gives an empty result. An odd length throws ArrayIndexOutOfBoundsException
    // when the last value's partner is read.
    GeoPoint[] points = new GeoPoint[coords.length / 2];
    int count = coords.length;
    int point = 0;
    int index = 0;
    while (index < count)
    {
      // The value is scaled by a million and truncated toward zero, so "2.5" becomes 2500000. A
      // non-numeric string throws NumberFormatException.
      long lonE6 = (long)(Double.parseDouble(coords[index]) * 1000000.0D);
      long latE6 = (long)(Double.parseDouble(coords[(index + 1)]) * 1000000.0D);
      points[point] = new GeoPoint(latE6, lonE6);
      index += 2;
      point++;
    }
    return points;
  }

  protected abstract void onRouteBuildFinish(Route route);
}
