package com.sydedex.mapapi.core;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Bitmaps that every map instance shares, by name; cleared when the last map goes.
 */
public class SharedCache {
	private static final HashMap<String, Bitmap> BITMAPS = new HashMap<String, Bitmap>();

	public static synchronized Bitmap get(String name) {
		return BITMAPS.get(name);
	}

	public static synchronized void put(String name, Bitmap bitmap) {
		BITMAPS.put(name, bitmap);
	}

	public static synchronized void clear() {
		BITMAPS.clear();
	}
}
