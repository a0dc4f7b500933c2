package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * A node of a route overlay: the index-th point of the route.
 */
abstract class RouteOverlayItem {
	protected final RouteOverlay routeOverlay;
	protected final int index;
	protected final GeoPoint point;

	RouteOverlayItem(RouteOverlay routeOverlay, int index, GeoPoint point) {
		this.routeOverlay = routeOverlay;
		this.index = index;
		this.point = point;
	}

	public abstract void addToMap(MapView mapView);

	public abstract void removeFromMap(MapView mapView);
}
