/*
 * Callback through which BitmapCanvas.drawTo lets a caller paint onto its canvas.
 */
package com.sydedex.mapapi.map;

import android.graphics.Canvas;

interface CanvasPainter {

	public abstract void draw(Canvas canvas);
}
