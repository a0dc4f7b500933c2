/*
 * Converts between screen pixels and geographic points through the parent's renderer, undoing or
 * applying the view rotation around the renderer's center pixel. Geographic-to-pixel results are
 * then scaled about that center, either by this projection's own factor or by the zoom
 * animation's, so points follow an in-progress zoom. Spans come from projecting two opposite
 * screen corners back to geographic points. Meter-to-pixel lengths are cached per meter value with
 * the zoom level they were measured at.
 */
package com.sydedex.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.sydedex.mapapi.core.GeoPoint;

import java.util.HashMap;

public class MapProjection implements Projection {

	final MapManager parent;

	/**
	 * Used in place of ZoomAnimation.scale only while mode is 1.
	 */
	float scaleFactor;

	
	float baseScale;

	int mode;

	private HashMap<Float, Float> spanCache;

	private HashMap<Float, Integer> levelCache;

	private int lastLevel;

	public MapProjection(MapManager ctx) {
		this.parent = ctx;
		this.scaleFactor = 1.0f;
		this.baseScale = 1.0f;
		this.mode = -1;
		this.lastLevel = 0;
		this.spanCache = new HashMap<Float, Float>();
		this.levelCache = new HashMap<Float, Integer>();
	}

	/**
	 * Uses the bottom-left and top-right corners, so the result is the absolute E6 difference
	 * across the whole view.
	 */
	private int computeSpanE6(boolean longitude) {
		int width = parent.viewHolder.getWidth();
		GeoPoint s = fromPixels(0, parent.viewHolder.getHeight());
		GeoPoint n = fromPixels(width, 0);
		if (longitude) {
			return Math.abs(s.getLongitudeE6() - n.getLongitudeE6());
		}
		return Math.abs(s.getLatitudeE6() - n.getLatitudeE6());
	}

	private Point projectToPixels(GeoPoint src, Point dst, int levelIndex) {
		PointF p = parent.renderer.geoToPixel(src, parent.renderer.center,
				parent.renderer.centerPixel, parent.renderer.levelScales[levelIndex]);
		Point c = parent.renderer.centerPixel;
		// Rotates by the negative view angle, the inverse of the turn applied in fromPixels.
		if (parent.viewHolder.rotation != 0) {
			MapView.rotatePoint((int)p.x, (int)p.y, p, c, -Math.PI
					* parent.viewHolder.rotation / 180);
		}
		int x;
		int y;
		// Scales about the center pixel, e.g. c.x 100, p.x 140 and scale 1.5 give x = 100 + 1.5 *
		// 40 = 160.
		if (mode == 1) {
			x = Math.round(c.x + scaleFactor * (p.x - c.x));
			y = Math.round(c.y + scaleFactor * (p.y - c.y));
		}else {
			x = Math.round(c.x + ZoomAnimation.scale * (p.x - c.x));
			y = Math.round(c.y + ZoomAnimation.scale * (p.y - c.y));
		}
		Point z = new Point(x, y);
		// A new Point is returned either way; dst, when given, only receives a copy of its
		// coordinates.
		if (dst != null) {
			dst.x = z.x;
			dst.y = z.y;
		}
		return z;
	}

	public int getLatitudeSpan() {
		return computeSpanE6(false);
	}

	public int getLongitudeSpan() {
		return computeSpanE6(true);
	}

	@Override
	public GeoPoint fromPixels(int x, int y) {
		// The view's zoom level is used directly as the index into levelScales.
		int level = parent.viewHolder.getZoomLevel();
		PointF p = new PointF(x, y);
		if (parent.viewHolder.rotation != 0) {
			MapView.rotatePoint(x, y, p, parent.renderer.centerPixel, Math.PI
					* parent.viewHolder.rotation / 180);
		}
		return parent.renderer.pixelToGeo(p, parent.renderer.center,
				parent.renderer.centerPixel, parent.renderer.levelScales[level], parent.renderer.projectionBase);
	}

	@Override
	public float metersToEquatorPixels(float meters) {
		int currentLevel = parent.viewHolder.getZoomLevel();
		if(lastLevel != currentLevel){
			this.lastLevel = currentLevel;
		}
		
		float lS = 0;
		// A cached length is shifted by one power of two per level of difference, e.g. 40 px
		// stored at level 10 becomes 160 px at level 12.
		if (spanCache.containsKey(meters)||levelCache.containsKey(meters)){
			int deltaV = currentLevel - levelCache.get(meters);
			lS = spanCache.get(meters);
			if(deltaV>0){
				lS *= Math.pow(2,deltaV);
			}else if(deltaV<0){
				lS /= Math.pow(2,-deltaV);
			}
			return lS;
		}
		// Measures the ground distance covered by 10 vertical pixels at the top-left corner.
		GeoPoint center = fromPixels(0, 0);
		GeoPoint pCenter = fromPixels(0, 10);
		float span = parent.renderer.distance(center, pCenter);
		// A zero or negative distance returns 0 and is not cached.
		if (span <= 0) {
			return 0;
		}
		// For example a 50 m span and 200 m give 10 * 200 / 50 = 40 px.
		lS = (10 * (meters / span));
		spanCache.put(meters, lS);
		levelCache.put(meters, currentLevel);
		return lS;
	}

	@Override
	public Point toPixels(GeoPoint src, Point dst) {
		return projectToPixels(src, dst, parent.viewHolder.getZoomLevel());
	}

	@Override
	public Point toPixelsInLevel(GeoPoint src, int levelIndex) {
		return projectToPixels(src, null, levelIndex);
	}

}
