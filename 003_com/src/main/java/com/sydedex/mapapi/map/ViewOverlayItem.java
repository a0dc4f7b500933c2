package com.sydedex.mapapi.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * Overlay item backed by an Android view, which is attached to or detached from the MapView with
 * the given layout parameters.
 */
class ViewOverlayItem extends RouteOverlayItem {

	private android.view.View view;

	private MapView.LayoutParams layoutParams;

	public ViewOverlayItem(RouteOverlay mapoverlay, int i, GeoPoint geopoint,
			View view1, Drawable drawable, MapView.LayoutParams layoutparams) {
		super(mapoverlay, i, geopoint);
		view = view1;
		view.setBackgroundDrawable(drawable);
		layoutParams = layoutparams;
	}

	@Override
	public void addToMap(MapView mapview) {
		mapview.addView(view, layoutParams);
	}

	@Override
	public void removeFromMap(MapView mapview) {
		mapview.removeView(view);
	}
}
