package com.sydedex.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.PoiItem;

import java.util.List;

/**
 * Markers of places on the map. A tap on a marker opens a popup above it.
 */
public class PoiOverlay extends Overlay {
	private final Drawable defaultMarker;
	private final List<PoiItem> items;
	private MapView mapView;
	private PopupOverlay popup;

	public PoiOverlay(Drawable defaultMarker, List<PoiItem> items) {
		this.defaultMarker = defaultMarker;
		this.items = items;
	}

	public void addToMap(MapView mapView) {
		this.mapView = mapView;
		if (!mapView.getOverlays().contains(this)) {
			mapView.getOverlays().add(this);
		}
		mapView.invalidate();
	}

	public boolean removeFromMap() {
		closePopupWindow();
		if (mapView == null) {
			return false;
		}
		boolean removed = mapView.getOverlays().remove(this);
		mapView.invalidate();
		return removed;
	}

	public PoiItem getItem(int index) {
		return items.get(index);
	}

	/**
	 * Centres the map on the items and picks the highest zoom that shows them all.
	 */
	public void zoomToOverlaySpan(MapView mapView) {
		if (items.isEmpty()) {
			return;
		}
		int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE, minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
		for (PoiItem item : items) {
			GeoPoint p = item.getPoint();
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
		}
		GeoPoint low = new GeoPoint(minLat, minLon);
		GeoPoint high = new GeoPoint(maxLat, maxLon);
		int width = Math.max(1, mapView.getWidth());
		int height = Math.max(1, mapView.getHeight());
		int zoom = MapRenderer.MAX_ZOOM;
		while (zoom > MapRenderer.MIN_ZOOM) {
			double scale = 1 << zoom;
			double w = (MapRenderer.worldX(high) - MapRenderer.worldX(low)) * scale;
			double h = (MapRenderer.worldY(low) - MapRenderer.worldY(high)) * scale;
			if (w <= width * 0.9 && h <= height * 0.9) {
				break;
			}
			zoom--;
		}
		mapView.getController().setZoom(zoom);
		mapView.getController().setCenter(new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2));
	}

	public void closePopupWindow() {
		if (popup != null) {
			popup.hide();
			popup = null;
		}
	}

	/**
	 * A tap on the map: the topmost marker under it is tapped.
	 */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		for (int i = items.size() - 1; i >= 0; i--) {
			Drawable marker = getPopupMarker(items.get(i));
			Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			int halfWidth = Math.max(10, marker.getIntrinsicWidth() / 2);
			int height = Math.max(20, marker.getIntrinsicHeight());
			if (tap.x >= p.x - halfWidth && tap.x <= p.x + halfWidth && tap.y >= p.y - height && tap.y <= p.y) {
				return onTap(i);
			}
		}
		return false;
	}

	/**
	 * Opens the popup of the index-th item.
	 */
	protected boolean onTap(int index) {
		if (mapView == null) {
			return false;
		}
		closePopupWindow();
		PoiItem item = items.get(index);
		popup = new PopupOverlay(mapView, getPopupView(item), item.getPoint(), getPopupBackground(),
				getLayoutParam(index));
		popup.show();
		mapView.invalidate();
		return true;
	}

	protected MapView.LayoutParams getLayoutParam(int index) {
		return new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				items.get(index).getPoint(), 0, -getPopupMarker(items.get(index)).getIntrinsicHeight(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * A white box.
	 */
	protected Drawable getPopupBackground() {
		GradientDrawable box = new GradientDrawable();
		box.setColor(0xFFFFFFFF);
		box.setStroke(2, 0xFF909090);
		return box;
	}

	protected Drawable getPopupMarker(PoiItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	/**
	 * The item's title.
	 */
	protected View getPopupView(PoiItem item) {
		TextView text = new TextView(mapView.getContext());
		text.setText(item.getTitle());
		text.setTextColor(0xFF000000);
		return text;
	}

	/**
	 * Each marker with its bottom middle on its point.
	 */
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		for (PoiItem item : items) {
			Drawable marker = getPopupMarker(item);
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			int w = marker.getIntrinsicWidth();
			int h = marker.getIntrinsicHeight();
			marker.setBounds(p.x - w / 2, p.y - h, p.x + w - w / 2, p.y);
			marker.draw(canvas);
		}
		return false;
	}
}
