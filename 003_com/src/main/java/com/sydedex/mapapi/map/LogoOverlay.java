/*
 * Watermark overlay pinned to the left edge, with its bottom 7 dp above the bottom of the view.
 */
package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.sydedex.mapapi.core.DisplayUtil;

class LogoOverlay extends WatermarkOverlay {

	public LogoOverlay(MapManager mapManager, Bitmap watermark) {
		super(mapManager, watermark);
	}

	@Override
	protected Point getPosition() {
		int height = mapView.viewHolder.getHeight();
		return new Point(0, height - watermark.getHeight()
				- DisplayUtil.dipToPx(mapView.tileSource.getContext(), 7));
	}

	@Override
	public void recycleBitmap() {
		// Guarded so that repeated calls do nothing once the bitmap is recycled and cleared.
		if (watermark != null && !watermark.isRecycled()) {
			watermark.recycle();
			watermark = null;
		}
	}
}
