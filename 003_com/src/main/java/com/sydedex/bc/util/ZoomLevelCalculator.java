/*
 * Picks a zoom level from 1 to 17. Longitude and latitude are each given the last level before the
 * scaled coordinate exceeds the span, and the smaller level is then clamped.
 */
package com.sydedex.bc.util;

public class ZoomLevelCalculator {
	public int calculateZoomLevel(GeoPointE6 geoPoint, GeoPointE6 span) {
		final int MIN_ZOOM = 1;
		final int MAX_ZOOM = 17;
		
		float longitudeX = geoPoint.longitudeE6 / 1e6f;
		float latitudeY = geoPoint.latitudeE6 / 1e6f;
		int zoomLong = MIN_ZOOM;
		int zoomLat = MIN_ZOOM;
		
		// Each step doubles range (256 << zoom). If no step exceeds, the loop ends at 19, which is
		// reset to 17.
		for (zoomLong = MIN_ZOOM; zoomLong < 19; zoomLong++) {
			float range = 256 << zoomLong;
			if (((longitudeX * range) / 360) > span.longitudeE6) {
				zoomLong--;
				break;
			}
		}
		if (zoomLong == 19) {
			zoomLong = MAX_ZOOM;
		}
		
		for (zoomLat = MIN_ZOOM; zoomLat < 19; zoomLat++) {
			float range = 256 << zoomLat;
			if (((latitudeY * range) / 180) > span.latitudeE6) {
				zoomLat --;
				break;
			}
		}

		int zoomLevel = Math.min(zoomLat, zoomLong);
		if (zoomLevel < MIN_ZOOM) {
			zoomLevel = MIN_ZOOM;
		}
		if (zoomLevel > MAX_ZOOM) {
			zoomLevel = MAX_ZOOM;
		}

		return zoomLevel;
	}
}
