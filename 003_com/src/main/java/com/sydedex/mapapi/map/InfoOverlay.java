package com.sydedex.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The map's scale bar at the bottom right: a line of a round length in metres with its label.
 */
class InfoOverlay extends Overlay {
	private static final int[] LENGTHS = { 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000,
			200000, 500000, 1000000 };
	private final MapManager manager;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	InfoOverlay(MapManager manager) {
		this.manager = manager;
		paint.setColor(0xFF333333);
		paint.setStrokeWidth(3);
		paint.setTextSize(18);
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		int width = manager.viewHolder.getWidth();
		int height = manager.viewHolder.getHeight();
		if (width <= 0 || height <= 0) {
			return false;
		}
		for (int metres : LENGTHS) {
			float pixels = mapView.getProjection().metersToEquatorPixels(metres);
			if (pixels >= 60 || metres == LENGTHS[LENGTHS.length - 1]) {
				float right = width - 10;
				float y = height - 10;
				canvas.drawLine(right - pixels, y, right, y, paint);
				String label = metres >= 1000 ? metres / 1000 + "公里" : metres + "米";
				canvas.drawText(label, right - pixels, y - 6, paint);
				break;
			}
		}
		return false;
	}
}
