package com.sydedex.mapapi.map;

import android.graphics.Canvas;

/**
 * A drawn part of a route overlay.
 */
abstract class DrawableOverlay extends Overlay {
	protected final RouteOverlay routeOverlay;

	DrawableOverlay(RouteOverlay routeOverlay) {
		this.routeOverlay = routeOverlay;
	}

	public abstract void drawOverlay(Canvas canvas, MapView view, boolean drawSelectedOnly);

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		drawOverlay(canvas, mapView, shadow);
		return false;
	}
}
