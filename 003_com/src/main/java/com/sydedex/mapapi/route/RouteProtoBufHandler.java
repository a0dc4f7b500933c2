package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.NetRequestHandler;

import java.net.Proxy;

public abstract class RouteProtoBufHandler extends NetRequestHandler<RouteTask, Route>
{
  protected String mStartPlace = "起点";
  /**
   * Field initializers run after the superclass constructor returns, so task must already be set
   * by then.
   */
  protected GeoPoint mStartPos = this.task.fromAndTo.mFrom;
  protected String mStopPlace = "终点";
  protected GeoPoint mStopPos = this.task.fromAndTo.mTo;

  public RouteProtoBufHandler(RouteTask paramRouteTask, Proxy paramProxy, String paramString1, String paramString2, String paramString3)
  {
    super(paramRouteTask, paramProxy, paramString1, paramString2, paramString3);
  }

  // Values come in pairs, scaled to millionths; the second of each pair is passed to GeoPoint first
  protected GeoPoint[] buildShape(String[] paramArrayOfString)
  {
    // Expects an even count of values. For example, "116.397128" becomes 116397128, and the cast
    // truncates toward zero.
    GeoPoint[] arrayOfGeoPoint = new GeoPoint[paramArrayOfString.length / 2];
    int i = paramArrayOfString.length;
    int j = 0;
    int k = 0;
    while (k < i)
    {
      long l1 = (long)(Double.parseDouble(paramArrayOfString[k]) * 1000000.0D);
      long l2 = (long)(Double.parseDouble(paramArrayOfString[(k + 1)]) * 1000000.0D);
      arrayOfGeoPoint[j] = new GeoPoint(l2, l1);
      k += 2;
      j++;
    }
    return arrayOfGeoPoint;
  }

  protected abstract void onRouteBuildFinish(Route paramRoute);
}
