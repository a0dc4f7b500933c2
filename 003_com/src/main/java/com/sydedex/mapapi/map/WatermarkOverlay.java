/*
 * Draws a watermark bitmap at a position that subclasses choose through getPosition, reloading it
 * from ResourceLoader when it is missing or recycled; getBounds gives its screen rectangle.
 */
package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.sydedex.mapapi.core.ResourceLoader;

abstract class WatermarkOverlay extends Overlay {

	protected MapManager mapView;
	protected Bitmap watermark;

	public WatermarkOverlay(MapManager mapView, Bitmap watermark) {
		this.mapView = mapView;
		this.watermark = watermark;
	}

	abstract protected Point getPosition();

	public Rect getBounds() {
		Point watermarkPosition = getPosition();
		if(watermark == null) {
			watermark = ResourceLoader.instance.getBitmap(ResourceLoader.ImageType.ewatermark.ordinal());
		}
		// The rectangle spans the bitmap from the position, e.g. position 10,20 with a 50 by 30
		// bitmap gives 10,20 to 60,50.
		return new Rect(watermarkPosition.x, watermarkPosition.y, watermarkPosition.x + watermark.getWidth(),
				watermarkPosition.y + watermark.getHeight());
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		// A recycled bitmap cannot be drawn, so it is replaced first.
		if(watermark != null && watermark.isRecycled()) {
			watermark = ResourceLoader.instance.getBitmap(ResourceLoader.ImageType.ewatermark.ordinal());
		}
		
		if (watermark == null) {
			watermark = ResourceLoader.instance.getBitmap(ResourceLoader.ImageType.ewatermark.ordinal());
		}
		
		canvas.drawBitmap(watermark, getBounds().left, getBounds().top, null);
		return true;
	}
}
