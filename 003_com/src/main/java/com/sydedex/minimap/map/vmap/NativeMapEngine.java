package com.sydedex.minimap.map.vmap;

import android.content.Context;

/**
 * Stand-in for the native vector map engine, whose library is not part of this program: it holds
 * no vector data, so the map is drawn from raster tiles.
 */
public class NativeMapEngine {

	public NativeMapEngine(Context context, boolean cacheEnabled) {
	}

	public void initIconData(Context context) {
	}

	public void initStyleData(Context context) {
	}

	public boolean hasBitMapData(String quadKey) {
		return false;
	}

	public boolean hasGridData(String quadKey) {
		return false;
	}

	public void fillBitmapBufferData(String quadKey, byte[] buffer) {
	}

	/**
	 * Background colour of the vector map at a zoom: light grey.
	 */
	public int getBKColor(int zoom) {
		return 0xF0F0F0;
	}

	public void destory() {
	}
}
