package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The decoded tile bitmaps of one layer, by key "x-y-zoom"; an index stays valid until reset.
 */
class MapSession {
	private static final int MAX_TILES = 200;
	private final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private final HashMap<String, Integer> indexes = new HashMap<String, Integer>();

	synchronized int indexOf(String key) {
		Integer index = indexes.get(key);
		return index == null ? -1 : index;
	}

	synchronized Bitmap getBitmap(int index) {
		return index >= 0 && index < bitmaps.size() ? bitmaps.get(index) : null;
	}

	/**
	 * Decodes the tile and stores it; returns its index, or -1 when the bytes are no image.
	 */
	synchronized int putTile(byte[] data, BitmapFactory.Options options, String key) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			return -1;
		}
		if (bitmaps.size() >= MAX_TILES) {
			reset();
		}
		bitmaps.add(bitmap);
		indexes.put(key, bitmaps.size() - 1);
		return bitmaps.size() - 1;
	}

	synchronized void reset() {
		bitmaps.clear();
		indexes.clear();
	}
}
