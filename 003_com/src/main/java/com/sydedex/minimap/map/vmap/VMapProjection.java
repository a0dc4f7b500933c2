package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.sydedex.mapapi.map.IntPoint;

/**
 * Web Mercator pixel and tile arithmetic with 256 pixel tiles; a quad key holds one digit (0 to
 * 3) per level.
 */
public class VMapProjection {

	public static IntPoint LatLongToPixels(double latitude, double longitude, int level) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		double size = 256.0 * (1L << level);
		IntPoint p = new IntPoint();
		p.gridX = (int) Math.floor((longitude + 180) / 360 * size);
		p.gridY = (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size);
		return p;
	}

	public static IntPoint PixelsToTile(int pixelX, int pixelY) {
		IntPoint p = new IntPoint();
		p.gridX = pixelX >> 8;
		p.gridY = pixelY >> 8;
		return p;
	}

	public static String TileToQuadKey(int tileX, int tileY, int level) {
		StringBuilder key = new StringBuilder();
		for (int i = level; i > 0; i--) {
			int mask = 1 << (i - 1);
			int digit = ((tileX & mask) != 0 ? 1 : 0) + ((tileY & mask) != 0 ? 2 : 0);
			key.append(digit);
		}
		return key.toString();
	}

	public static Point QuadKeyToTile(String quadKey) {
		IntPoint p = QuadKeyToTitle(quadKey);
		return new Point(p.gridX, p.gridY);
	}

	/**
	 * The tile of a quad key, as an IntPoint.
	 */
	public static IntPoint QuadKeyToTitle(String quadKey) {
		IntPoint p = new IntPoint();
		for (int i = 0; i < quadKey.length(); i++) {
			int digit = quadKey.charAt(i) - '0';
			p.gridX = (p.gridX << 1) | (digit & 1);
			p.gridY = (p.gridY << 1) | ((digit >> 1) & 1);
		}
		return p;
	}
}
