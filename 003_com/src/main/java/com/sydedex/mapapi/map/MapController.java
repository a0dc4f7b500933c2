package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * Moves and zooms a map view.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.getMapManager().viewHolder.setCenter(point);
	}

	/**
	 * Sets the zoom level, kept within the levels that have tiles; returns the level set.
	 */
	public int setZoom(int level) {
		int zoom = Math.max(MapRenderer.MIN_ZOOM, Math.min(MapRenderer.MAX_ZOOM, level));
		MapStateController state = mapView.getMapManager().viewHolder;
		int before = state.getZoomLevel();
		if (zoom != before) {
			state.setZoomLevel(zoom);
			state.notifyChange(false, false, false);
			if (mapView.zoomControls.getOnZoomListener() != null) {
				mapView.zoomControls.getOnZoomListener().onZoom(zoom > before);
			}
		}
		return zoom;
	}

	public boolean zoomIn() {
		int before = mapView.getZoomLevel();
		return setZoom(before + 1) != before;
	}

	public boolean zoomOut() {
		int before = mapView.getZoomLevel();
		return setZoom(before - 1) != before;
	}
}
