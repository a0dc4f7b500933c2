package com.sydedex.mapapi.core;

import android.graphics.Point;

/**
 * A screen point with its index in the line it belongs to.
 */
public class IndexedPoint {
	public final int index;
	public final Point point;

	public IndexedPoint(int index, Point point) {
		this.index = index;
		this.point = point;
	}
}
