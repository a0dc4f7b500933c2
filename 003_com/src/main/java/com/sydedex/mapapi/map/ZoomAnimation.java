/*
 * Animates a zoom by stepping a shared scale factor toward double or half its start value and
 * handing a scale matrix about a pivot to the map view's scale renderer. startZoom sets up the
 * step, flags the tile layer as animating and starts the base animation. applyScale advances the
 * scale by one step, and finishZoom commits the target zoom, resets the scale to 1 and tells the
 * listeners. A startZoom during a running animation restarts from the previous end scale, so
 * repeated requests compound.
 */
package com.sydedex.mapapi.map;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.animation.Animation;

import com.sydedex.mapapi.core.GeoPoint;

class ZoomAnimation extends AnimationBase {

	public float pivotX;
	public float pivotY;

	private float startScale;

	private float endScale;

	private float scaleStep;

	private boolean zoomIn;

	/**
	 * Static, so the current scale is shared across instances; finishZoom resets it to 1.
	 */
	static float scale = 1.0F;

	public MapView mapView;

	private Animation.AnimationListener animationListener;

	private boolean inAnimation;
	public int targetZoom;
	public boolean keepCenter;

	public ZoomAnimation(MapView mapView,
			Animation.AnimationListener animationListener) {
		super(160, 40);
		inAnimation = false;
		targetZoom = -1;
		keepCenter = false;
		this.mapView = mapView;
		this.animationListener = animationListener;
	}

	@Override
	protected void applyScale() {
		// Moves the scale one step and applies it to the scale renderer as a matrix about the
		// pivot.
		if (zoomIn)
			scale = scale + scaleStep;
		else
			scale = scale - scaleStep;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale, pivotX, pivotY);
		mapView.getScaleRenderer().setScale(scale, matrix);
	}

	public void setupZoom(float startscale, int zoom, boolean zoomin,
			float pivotx, float pivoty) {
		zoomIn = zoomin;
		pivotX = pivotx;
		pivotY = pivoty;
		startScale = startscale;
		scale = startScale;
		if (zoomIn) {
			// With interval 40 and duration 160, each zoom-in step adds startScale / 4, so four
			// steps take 1.0 to 2.0. Zooming out steps by startScale / 8, taking 1.0 to 0.5.
			scaleStep = ((float) interval * startScale) / (float) duration;
			endScale = startScale * 2.0F;
		} else {
			scaleStep = ((float) interval * (0.5F * startScale)) / (float) duration;
			endScale = 0.5F * startScale;
		}
	}

	public void startZoom(int zoom, boolean zoomin, float pivotx, float pivoty) {
		mapView.getFlingAnimator().cancel();
		if (mapView.zoomControls != null
				&& mapView.zoomControls.getOnZoomListener() != null)
			mapView.zoomControls.getOnZoomListener()
					.onZoomAnimationStart(zoomin);
		if (!isRunning()) {
			duration = 160;
			setupZoom(mapView.getScaleRenderer().getScale(), zoom, zoomin, pivotx, pivoty);
			mapView.getMapManager().tileLayer.setAnimating(true);
			mapView.getMapManager().tileLayer.zoomAnimating = true;
			animationListener.onAnimationStart(null);
			super.start();
		} else {
			// While inAnimation is set, finishZoom skips its work, so stopping the running
			// animation here does not commit a zoom.
			inAnimation = true;
			stop();
			// Starts from the previous end scale, so a second zoom-in compounds: 1 to 2, then 2 to
			// 4.
			setupZoom(endScale, zoom, zoomin, pivotx, pivoty);
			mapView.getMapManager().tileLayer.setAnimating(true);
			mapView.getMapManager().tileLayer.zoomAnimating = true;
			animationListener.onAnimationStart(null);
			super.start();
			inAnimation = false;
		}
	}

	@Override
	protected void finishZoom() {
		if (!inAnimation) {
			mapView.getMapManager().tileLayer.zoomAnimating = false;
			// targetZoom is set by the caller and starts at -1.
			mapView.getController().setZoom(targetZoom);
			animationListener.onAnimationEnd(null);
			// With keepCenter, the geo point under the view center becomes the renderer center and
			// is moved to the middle of the view.
			if (keepCenter) {
				Point point = new Point(mapView.getMapManager().viewHolder.getWidth() / 2, mapView.getMapManager().viewHolder.getHeight() / 2);
				GeoPoint center = mapView.getProjection().fromPixels(mapView.getMapManager().viewHolder.getWidth() / 2, mapView.getMapManager().viewHolder.getHeight() / 2);
				mapView.getMapManager().renderer.center = mapView.getMapManager().renderer.toMapPoint(center);
				mapView.getMapManager().renderer.moveTo(point);
				mapView.getMapManager().viewHolder.notifyChange(false, false, true);
			}
			mapView.setAnimationState(0);
			scale = 1.0F;
			if (mapView.zoomControls != null
					&& mapView.zoomControls.getOnZoomListener() != null)
				mapView.zoomControls.getOnZoomListener()
						.onZoomAnimationStop();
		}
	}
}
