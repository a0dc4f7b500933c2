package com.sydedex.mapapi.map;

import android.graphics.Point;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * Converts between geo points and the map view's pixels.
 */
public interface Projection {

	Point toPixels(GeoPoint point, Point out);

	GeoPoint fromPixels(int x, int y);

	float metersToEquatorPixels(float meters);

	Point toPixelsInLevel(GeoPoint point, int level);
}
