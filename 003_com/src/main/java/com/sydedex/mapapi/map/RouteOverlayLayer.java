/*
 * Draws a route as one polyline: on every draw, each geo point is projected to screen, the screen
 * points are thinned by LineSimplifier with 2.0 when smooth and 10.0 otherwise, and the result is
 * stroked with the given paint. Nothing is drawn when only selected items are requested.
 */
package com.sydedex.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.IndexedPoint;
import com.sydedex.mapapi.core.LineSimplifier;

import java.util.ArrayList;

class RouteOverlayLayer extends DrawableOverlay {
	
	private Paint paint;
	private GeoPoint[] points;
	private Path path;
	private boolean smooth;

	RouteOverlayLayer(RouteOverlay routeOverlay, GeoPoint[] pts, Paint p, boolean smoothline) {
		super(routeOverlay);
		paint = p;
		points = pts;
		smooth = smoothline;
	}

	private void drawPath(Canvas canvas, MapView view, ArrayList<IndexedPoint> points) {
		// The Path is created once and reset after each draw, so every call starts from an empty
		// path.
		if (path == null) {
			path = new Path();
		}
		
		boolean start = true;
		int size = points.size();
		for (int i = 0; i < size; i++) {
			IndexedPoint point = points.get(i);
			// The first point starts the path and each later one adds a segment.
			if (start) {
				path.moveTo(point.point.x, point.point.y);
				start = false;
			} else
				path.lineTo(point.point.x, point.point.y);
		}
		canvas.drawPath(path, paint);
		path.reset();
	}

	private ArrayList<IndexedPoint> buildPoints(final MapView view) {
		int length = points.length;
		ArrayList<IndexedPoint> pts = new ArrayList<IndexedPoint>();
		for (int i = 0; i < length; i++) {
			
			// Projection runs on every draw, so the line follows pans and zooms.
			Point point = RouteOverlay.toScreenPoint(view, points[i]);
			pts.add(new IndexedPoint(i, point));
		}
		LineSimplifier paths;
		if (this.smooth) {
			paths = new LineSimplifier(pts, 2.0);
		}else {
			paths = new LineSimplifier(pts, 10.0);
		}
		return paths.simplify();
	}

	@Override
	public void drawOverlay(Canvas canvas, MapView view, boolean drawSelectedOnly) {
		
		if (!drawSelectedOnly) {
			ArrayList<IndexedPoint> points = buildPoints(view);
			int size = points.size();
			// An empty result, e.g. from an empty points array, draws nothing.
			if (size > 0) {
				drawPath(canvas, view, points);
				points.clear();
			}
		}
	}
	
}
