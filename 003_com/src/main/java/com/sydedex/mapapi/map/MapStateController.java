/*
 * Holds view-side map state and passes zoom, tilt, center and level changes on to the host's
 * renderer. Every change that calls notifyChange reaches the registered listeners in registration
 * order, then the map view's spatial listener. layoutChildren positions each MapView child either
 * at a geographic point projected through the host's gesture handler or at fixed pixel
 * coordinates, then updates the overlay layer. refreshView redraws the view from whichever thread
 * calls it.
 */
package com.sydedex.mapapi.map;

import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;

public class MapStateController {
	
	private ArrayList<MapStateListener> helpers;

	MapView mapView;
	
	final MapManager host;
	
	public MapStateController(MapManager ctx, MapView view) {
		this.host = ctx;
		this.enabled = true;
		this.anchorX = 0;
		this.anchorY = 0;
		this.rotation = 0;
		this.moving = false;
		this.zooming = false;
		this.animating = false;
		this.mapView = view;
		helpers = new ArrayList<MapStateListener>();
	}

	public boolean enabled;

	private int anchorX;

	private int anchorY;

	
	int rotation;

	boolean moving;

	boolean zooming;

	boolean animating;

	/**
	 * The child is measured with the raw width and height values before WRAP_CONTENT or
	 * FILL_PARENT are resolved to real sizes.
	 */
	private void layoutChild(View child, int w, int h, int x, int y, int alignment) {
		child.measure(w, h);
		if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
			w = child.getMeasuredWidth();
		} else if (w == ViewGroup.LayoutParams.FILL_PARENT) {
			w = mapView.getMeasuredWidth();
		}

		if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
			h = child.getMeasuredHeight();
		} else if (h == ViewGroup.LayoutParams.FILL_PARENT) {
			h = mapView.getMeasuredHeight();
		}

		int hpos = alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
		int vpos = alignment & Gravity.VERTICAL_GRAVITY_MASK;

		// Alignment says which edge of the child sits at x,y, e.g. x 200, width 50 and RIGHT put
		// the child from 150 to 200.
		switch (hpos) {
		case Gravity.RIGHT:
			x -= w;
			break;
		case Gravity.CENTER_HORIZONTAL:
			x -= w / 2;
			break;
		}

		switch (vpos) {
		case Gravity.BOTTOM:
			y -= h;
			break;
		case Gravity.CENTER_VERTICAL:
			y -= h / 2;
			break;
		}

		child.layout(x, y, x + w, y + h);
	}

	private void layoutGeoChild(View child, MapView.LayoutParams lp) {
		// Children without a point are not laid out.
		if (lp.point != null) {
			Point point = host.gestureHandler.toPixels(lp.point, null);
			// The pixel offsets in the layout params move the child away from its projected point.
			point.x += lp.x;
			point.y += lp.y;
			layoutChild(child, lp.width, lp.height, point.x, point.y, lp.alignment);
		}
	}

	private void layoutPixelChild(View child, MapView.LayoutParams lp) {
		layoutChild(child, lp.width, lp.height, lp.x, lp.y, lp.alignment);
	} 

	public int getZoomLevel() {
		return host.renderer.zoomLevel;
	}

	public void setTilt(int aTilt) {
		if (aTilt != host.renderer.tilt) {
			host.renderer.tilt = aTilt;
		}
		// Listeners are told of a rotation change even when the tilt was already that value.
		notifyChange(false, false, true);
	}

	public void setAnchor(int aX, int aY) {
		// Only an actual change notifies, and it is reported as a size change.
		if (aX != anchorX || aY != anchorY) {
			anchorX = aX;
			anchorY = aY;
			notifyChange(true, false, false);
		}
	}

	public void setCenter(GeoPoint center) {
		if (center != null) {
			// The geographic point is stored in the renderer's map-point form; a null center is
			// ignored.
			GeoPoint mc = host.renderer.toMapPoint(center);
			host.renderer.center = mc;
			notifyChange(false, false, false);
		}
	}

	public void addListener(MapStateListener aListener) {
		helpers.add(aListener);
	}

	private RefreshCallback refreshListener;
	
	public void setRefreshListener(RefreshCallback listener) {
		this.refreshListener = listener;
	}
	
	public void notifyChange(boolean sizeChanged, boolean baseChanged, boolean rotChanged) {
		Iterator<MapStateListener> iter = helpers.iterator();
		while (iter.hasNext()) {
			MapStateListener listener = iter.next();
			listener.onStateChanged(sizeChanged, baseChanged, rotChanged);
		}
		if (mapView != null && mapView.spatialListener != null) {
			mapView.spatialListener.onSpatialPropertyChange(sizeChanged, baseChanged, rotChanged);
		}
	}

	public int getLevelIndex() {
		return host.renderer.levelIndex;
	}

	public void setZoomLevel(int aLevel) {
		// Zero and negative levels are ignored, the same rule setLevelIndex keeps.
		if (aLevel > 0) {
			host.renderer.zoomLevel = aLevel;
		}
	}

	public void animateTo(GeoPoint center) {
		GeoPoint mc = host.viewHolder.getCenter();
		// Compares against the current geographic center, then jumps straight to the new one and
		// reports it as a base change.
		if (center != null && !center.equals(mc)) {
			mc = host.renderer.toMapPoint(center);
			host.renderer.center = mc;
			notifyChange(false, true, false);
		}
	}
	
	public void removeListener(MapStateListener aListener) {
		helpers.remove(aListener);
	}

	public int getAnchorX() {
		return anchorX;
	}

	public void setLevelIndex(int level) {
		if (level > 0) {
			host.renderer.levelIndex = level;
		}
	}

	public int getAnchorY() {
		return anchorY;
	}

	public int getTilt() {
		return host.renderer.tilt;
	}

	public GeoPoint getCenter() {
		return (host.renderer.fromMapPoint(host.renderer.center));
	}

	public MapView getMapView() {
		return mapView;
	}

	public void layoutChildren() {
		if (mapView != null) {
			int count = mapView.getChildCount();
			for (int iter = 0; iter < count; ++iter) {
				View child = mapView.getChildAt(iter);
				if (child != null) {
					ViewGroup.LayoutParams lp = child.getLayoutParams();
					if (lp instanceof MapView.LayoutParams) {
						MapView.LayoutParams mlp = (MapView.LayoutParams) lp;
						// mode 0: child is anchored to a geographic point
						if (mlp.mode == 0) {
							layoutGeoChild(child, mlp);
						} else {
							layoutPixelChild(child, mlp);
						}
					}
				}
			}
			// Overlays are updated after all children have their new positions.
			host.overlayLayer.update();
		}
	}

	public void refreshView() {
		if (mapView != null) {
			// invalidate runs only on the main thread, so other threads post the redraw instead.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				mapView.invalidate();
			} else {
				mapView.postInvalidate();
			}
		}
		// The callback runs even when there is no map view.
		if (refreshListener != null) {
			refreshListener.refresh();
		}
	}

	public int getWidth() {
		// Without a map view the size is reported as 0.
		return mapView == null ? 0 : mapView.getWidth();
	}

	public int getHeight() {
		return mapView == null ? 0 : mapView.getHeight();
	}

	/**
	 * The center's x in world pixels at the current zoom.
	 */
	public int getCenterX() {
		return (int) Math.round(MapRenderer.worldX(getCenter()) * host.renderer.levelScales[getZoomLevel()]);
	}

	/**
	 * Same as getCenterX but for the world y coordinate.
	 */
	public int getCenterY() {
		return (int) Math.round(MapRenderer.worldY(getCenter()) * host.renderer.levelScales[getZoomLevel()]);
	}

}
