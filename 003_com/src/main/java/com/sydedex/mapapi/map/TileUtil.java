package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sydedex.minimap.map.vmap.NativeMapEngine;

/**
 * Tile helpers: the tile request and the placeholder drawn where a base map tile is missing.
 */
class TileUtil {
	private static final int BACKGROUND = 0xFFEDEAE2;
	private static Bitmap emptyTile;

	/**
	 * One 256 pixel tile: x, y and zoom (z), its cache key, its index in the bitmap cache, and
	 * where it is drawn on the view.
	 */
	static class TileRequest {
		int x;
		int y;
		int z;
		int zoom;
		String key;
		int index = -1;
		PointF position;

		TileRequest() {
		}

		TileRequest(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.zoom = z;
		}

		/**
		 * Whether the vector engine already holds this tile's data.
		 */
		boolean checkCache(NativeMapEngine engine) {
			return engine != null && engine.hasBitMapData(key);
		}
	}

	static synchronized Bitmap getEmptyTile() {
		if (emptyTile == null) {
			emptyTile = Bitmap.createBitmap(256, 256, Bitmap.Config.RGB_565);
			emptyTile.eraseColor(BACKGROUND);
		}
		return emptyTile;
	}

	static int getBackgroundColor() {
		return BACKGROUND;
	}
}
