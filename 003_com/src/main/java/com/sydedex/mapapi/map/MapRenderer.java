package com.sydedex.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.MapConfig;
import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.util.ArrayList;

/**
 * The map's view state in Web Mercator: the zoom level, the center (a map point, see toMapPoint)
 * shown at centerPixel, and the view bounds. At level z the world is projectionBase * 2^z pixels
 * wide; levelScales[z] is 2^z.
 */
class MapRenderer {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;

	private final MapStateController state;
	int zoomLevel = 13;
	int tilt;
	int levelIndex = MIN_ZOOM;
	GeoPoint center = new GeoPoint(39909230, 116397428);
	Point centerPixel = new Point();
	final float[] levelScales = new float[MAX_ZOOM + 3];
	final float projectionBase = 256f;
	Rect bounds = new Rect();
	private boolean started;

	MapRenderer(MapStateController state) {
		this.state = state;
		for (int i = 0; i < levelScales.length; i++) {
			levelScales[i] = 1 << i;
		}
	}

	MapRenderer(MapStateController state, MapConfig config) {
		this(state);
	}

	void start() {
		started = true;
	}

	/**
	 * Map points are the geo points themselves.
	 */
	GeoPoint toMapPoint(GeoPoint point) {
		return point;
	}

	GeoPoint fromMapPoint(GeoPoint point) {
		return point;
	}

	static double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360 * 256;
	}

	static double worldY(GeoPoint p) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.getLatitudeE6() / 1E6))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
	}

	PointF geoToPixel(GeoPoint src, GeoPoint center, Point centerPixel, float scale) {
		return new PointF((float) (centerPixel.x + (worldX(src) - worldX(center)) * scale),
				(float) (centerPixel.y + (worldY(src) - worldY(center)) * scale));
	}

	GeoPoint pixelToGeo(PointF p, GeoPoint center, Point centerPixel, float scale, float base) {
		double x = worldX(center) + (p.x - centerPixel.x) / scale;
		double y = worldY(center) + (p.y - centerPixel.y) / scale;
		double lon = x / base * 360 - 180;
		double n = Math.PI - 2 * Math.PI * y / base;
		double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
		return new GeoPoint(Math.round(lat * 1E6), Math.round(lon * 1E6));
	}

	/**
	 * Great-circle distance in metres.
	 */
	float distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (float) (6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	/**
	 * The tiles that cover bounds when the world pixel (centerX, centerY) of zoom is shown at the
	 * middle of bounds, each with its place on the view.
	 */
	ArrayList<TileRequest> getVisibleTiles(Rect bounds, int zoom, int centerX, int centerY) {
		ArrayList<TileRequest> tiles = new ArrayList<TileRequest>();
		int left = centerX - bounds.width() / 2;
		int top = centerY - bounds.height() / 2;
		int count = 1 << zoom;
		for (int ty = Math.floorDiv(top, 256); ty <= Math.floorDiv(top + bounds.height() - 1, 256); ty++) {
			if (ty < 0 || ty >= count) {
				continue;
			}
			for (int tx = Math.floorDiv(left, 256); tx <= Math.floorDiv(left + bounds.width() - 1, 256); tx++) {
				TileRequest tile = new TileRequest(Math.floorMod(tx, count), ty, zoom);
				tile.position = new PointF(tx * 256 - left + bounds.left, ty * 256 - top + bounds.top);
				tiles.add(tile);
			}
		}
		return tiles;
	}

	/**
	 * Shows the center at point.
	 */
	void moveTo(Point point) {
		centerPixel.set(point.x, point.y);
		state.notifyChange(false, true, false);
	}

	/**
	 * Whether a 256 pixel tile at (x, y) shows in a w by h view rotated by rotation degrees about
	 * center.
	 */
	static boolean isInView(int x, int y, int w, int h, int rotation, Point center) {
		double r = Math.toRadians(rotation);
		double radius = Math.hypot(w, h) / 2 + 256 * Math.sqrt(2);
		double dx = x + 128 - center.x;
		double dy = y + 128 - center.y;
		return Math.hypot(dx * Math.cos(r) - dy * Math.sin(r), dx * Math.sin(r) + dy * Math.cos(r)) <= radius;
	}
}
