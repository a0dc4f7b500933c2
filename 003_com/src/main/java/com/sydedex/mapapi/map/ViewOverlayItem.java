/*
 * Route overlay item shown as an Android view. The constructor sets the view's background and
 * keeps its layout params, and addToMap and removeFromMap add the view to a MapView or remove it.
 */
package com.sydedex.mapapi.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sydedex.mapapi.core.GeoPoint;

class ViewOverlayItem extends RouteOverlayItem {

	private android.view.View view;

	private MapView.LayoutParams layoutParams;

	public ViewOverlayItem(RouteOverlay routeOverlay, int index, GeoPoint point,
			View view, Drawable background, MapView.LayoutParams layoutParams) {
		super(routeOverlay, index, point);
		this.view = view;
		this.view.setBackgroundDrawable(background);
		this.layoutParams = layoutParams;
	}

	@Override
	public void addToMap(MapView mapView) {
		mapView.addView(view, layoutParams);
	}

	@Override
	public void removeFromMap(MapView mapView) {
		mapView.removeView(view);
	}
}
