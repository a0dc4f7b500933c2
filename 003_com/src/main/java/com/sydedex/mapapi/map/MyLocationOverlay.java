package com.sydedex.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;

/**
 * The user's position on the map, from the GPS and network location providers. Runnables given
 * to runOnFirstFix run once the first fix arrives, or at once when there already is one.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {
	private final LocationManager locationManager;
	private final MapView mapView;
	private final ArrayList<Runnable> firstFixRunnables = new ArrayList<Runnable>();
	private Location lastFix;
	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.mapView = mapView;
	}

	/**
	 * Asks every enabled provider for updates; false when none is enabled.
	 */
	public boolean enableMyLocation() {
		boolean any = false;
		for (String provider : locationManager.getProviders(true)) {
			if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
				locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
				any = true;
			}
		}
		return any;
	}

	/**
	 * Stops the updates asked for by enableMyLocation.
	 */
	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	public Location getLastFix() {
		return lastFix;
	}

	public boolean runOnFirstFix(Runnable runnable) {
		synchronized (firstFixRunnables) {
			if (myLocation == null) {
				firstFixRunnables.add(runnable);
				return false;
			}
		}
		runnable.run();
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {
		ArrayList<Runnable> waiting;
		synchronized (firstFixRunnables) {
			lastFix = location;
			myLocation = new GeoPoint(Math.round(location.getLatitude() * 1E6), Math.round(location.getLongitude() * 1E6));
			waiting = new ArrayList<Runnable>(firstFixRunnables);
			firstFixRunnables.clear();
		}
		for (Runnable runnable : waiting) {
			runnable.run();
		}
		mapView.postInvalidate();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		if (myLocation != null) {
			drawMyLocation(canvas, mapView, lastFix, myLocation, when);
		}
		return false;
	}

	/**
	 * Draws the position; subclasses draw their own marker.
	 */
	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
	}

	/**
	 * A tap on the position; true when handled.
	 */
	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		if (myLocation == null) {
			return false;
		}
		Point mine = mapView.getProjection().toPixels(myLocation, null);
		Point tap = mapView.getProjection().toPixels(point, null);
		return Math.abs(mine.x - tap.x) < 20 && Math.abs(mine.y - tap.y) < 20 && dispatchTap();
	}
}
