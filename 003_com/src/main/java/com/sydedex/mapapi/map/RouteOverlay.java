package com.sydedex.mapapi.map;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.route.Route;
import com.sydedex.mapapi.route.Segment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A route on the map: its line and, where icons are given, a mark at its start (icon 100), at
 * each further step (102 by bus, 103 by car) and at its end (104).
 */
public class RouteOverlay {
	private final Activity activity;
	private final Route route;
	private HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
	private boolean dragEnabled = true;
	private RouteOverlayLayer line;
	private final ArrayList<RouteOverlayItem> marks = new ArrayList<RouteOverlayItem>();

	public RouteOverlay(Activity activity, Route route) {
		this.activity = activity;
		this.route = route;
	}

	public void setUserDefinedRouteIcon(HashMap<Integer, Drawable> icons) {
		this.icons = icons;
	}

	public void enableDrag(boolean enabled) {
		this.dragEnabled = enabled;
	}

	public void addToMap(MapView mapView) {
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = 0; i < route.getStepCount(); i++) {
			Segment step = route.getStep(i);
			GeoPoint[] shape = step.getShapes();
			if (shape.length > 0) {
				addMark(mapView, i == 0 ? 100 : (route.getMode() == Route.DRIVE ? 103 : 102), points.size(), shape[0]);
			}
			for (GeoPoint p : shape) {
				points.add(p);
			}
		}
		if (!points.isEmpty()) {
			addMark(mapView, 104, points.size() - 1, points.get(points.size() - 1));
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xCC2F7FD0);
		paint.setStrokeWidth(6);
		paint.setStyle(Paint.Style.STROKE);
		line = new RouteOverlayLayer(this, points.toArray(new GeoPoint[points.size()]), paint, true);
		mapView.getOverlays().add(0, line);
		mapView.invalidate();
	}

	private void addMark(MapView mapView, int key, int index, GeoPoint point) {
		Drawable icon = icons.get(key);
		if (icon == null) {
			return;
		}
		MapView.LayoutParams params = new MapView.LayoutParams(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
				point, 0, 0, Gravity.CENTER);
		RouteOverlayItem mark = new ViewOverlayItem(this, index, point, new View(activity), icon, params);
		mark.addToMap(mapView);
		marks.add(mark);
	}

	public void removeFromMap(MapView mapView) {
		if (line != null) {
			mapView.getOverlays().remove(line);
			line = null;
		}
		for (RouteOverlayItem mark : marks) {
			mark.removeFromMap(mapView);
		}
		marks.clear();
		mapView.invalidate();
	}

	public static Point toScreenPoint(MapView mapView, GeoPoint point) {
		return mapView.getProjection().toPixels(point, null);
	}
}
