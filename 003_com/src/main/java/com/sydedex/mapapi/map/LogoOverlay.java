package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.sydedex.mapapi.core.DisplayUtil;

/**
 * Logo at the left edge, with its bottom 7 dp above the view bottom.
 */
class LogoOverlay extends WatermarkOverlay {

	public LogoOverlay(MapManager mapmanager, Bitmap bitmap1) {
		super(mapmanager, bitmap1);
	}

	@Override
	protected Point computeLogoPosition() {
		int j = manager.viewHolder.getHeight();
		return new Point(0, j - bitmap.getHeight()
				- DisplayUtil.dipToPx(manager.tileSource.getContext(), 7));
	}

	@Override
	public void recycleBitmap() {
		// The isRecycled check keeps a second call from recycling twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
