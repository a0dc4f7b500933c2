/*
 * Owns one bitmap with a canvas drawing into it, for a CanvasPainter to paint on. createBitmap
 * recycles the previous bitmap before allocating, while setBitmap adopts the caller's bitmap
 * without recycling the old one.
 */
package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BitmapCanvas {

	protected Bitmap bitmap = null;
	protected Canvas canvas = null;

	protected android.graphics.Bitmap.Config config;

	public BitmapCanvas(android.graphics.Bitmap.Config config) {
		this.config = config;
	}

	public void releaseBitmap() {
		if (bitmap != null)
			bitmap.recycle();
		bitmap = null;
		canvas = null;
	}

	public void createBitmap(int width, int height) {
		releaseBitmap();
		bitmap = Bitmap.createBitmap(width, height, config);
		canvas = new Canvas(bitmap);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	public void drawTo(CanvasPainter painter) {
		// Flag 1 saves only the matrix, so the painter's transforms are undone by restore.
		canvas.save(1);
		painter.draw(canvas);
		canvas.restore();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
