package com.sydedex.mapapi.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * Something drawn over the map's tiles, in the order the overlays were added; taps reach the
 * overlays from the top one down until one takes it.
 */
public abstract class Overlay {

	/**
	 * Draws the overlay; returns whether it wants to be drawn again soon.
	 */
	public abstract boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when);

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Frees the overlay's bitmaps.
	 */
	public void recycleBitmap() {
	}
}
