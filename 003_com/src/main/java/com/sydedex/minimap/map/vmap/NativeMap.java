package com.sydedex.minimap.map.vmap;

import android.graphics.Canvas;

/**
 * Stand-in for the native vector map painter, whose library is not part of this program: it
 * paints nothing.
 */
public class NativeMap {

	public void initMap(byte[] buffer, int width, int height) {
	}

	public void setMapParameter(int centerX, int centerY, int zoom, int rotation) {
	}

	public void paintMap(NativeMapEngine engine, int style) {
	}

	public void paintLables(NativeMapEngine engine, Canvas canvas, int style) {
	}
}
