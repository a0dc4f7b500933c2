package com.sydedex.mapapi.map;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlays of a map view, drawn over its tiles in the order they were added.
 */
class OverlayLayer {
	private final MapManager manager;
	final List<Overlay> overlays = new ArrayList<Overlay>();

	OverlayLayer(MapManager manager) {
		this.manager = manager;
	}

	void draw(Canvas canvas, MapView mapView) {
		long when = System.currentTimeMillis();
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, mapView, false, when);
		}
	}

	/**
	 * Redraws the overlays once the views on the map have been placed.
	 */
	void update() {
		if (manager.viewHolder != null && manager.viewHolder.getMapView() != null) {
			manager.viewHolder.getMapView().postInvalidate();
		}
	}
}
