package com.sydedex.mapapi.core;

import android.content.Context;

/**
 * A point on the map in microdegrees (E6). The map's own coordinates are these E6 values too:
 * x is the longitude and y the latitude.
 */
public class GeoPoint {

	/**
	 * Projections of the map's tiles.
	 */
	public enum EnumMapProjection {
		projection_900913, projection_custBeijing54
	}

	private final long latE6;
	private final long lonE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this((long) latitudeE6, (long) longitudeE6);
	}

	public GeoPoint(long latitudeE6, long longitudeE6) {
		this.latE6 = latitudeE6;
		this.lonE6 = longitudeE6;
	}

	/**
	 * A point in map coordinates: y then x.
	 */
	public GeoPoint(int y, int x, boolean mapCoordinates) {
		this((long) y, (long) x);
	}

	/**
	 * A point from degrees; a latitude outside -90..90 or a longitude outside -180..180 is refused.
	 */
	public GeoPoint(double latitude, double longitude, Context context) throws SydeDexException {
		if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90
				|| Math.abs(longitude) > 180) {
			throw new SydeDexException("invalid coordinate: " + latitude + "," + longitude);
		}
		this.latE6 = CoreUtil.toE6(latitude);
		this.lonE6 = CoreUtil.toE6(longitude);
	}

	public int getLatitudeE6() {
		return (int) latE6;
	}

	public int getLongitudeE6() {
		return (int) lonE6;
	}

	public long getlongLatitudeE6() {
		return latE6;
	}

	public long getlongLongitudeE6() {
		return lonE6;
	}

	public double getX() {
		return lonE6;
	}

	public double getY() {
		return latE6;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint other = (GeoPoint) o;
		return latE6 == other.latE6 && lonE6 == other.lonE6;
	}

	@Override
	public int hashCode() {
		return (int) (latE6 * 31 + lonE6);
	}

	@Override
	public String toString() {
		return latE6 + "," + lonE6;
	}
}
