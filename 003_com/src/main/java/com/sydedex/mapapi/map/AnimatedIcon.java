/*
 * Plays an array of bitmaps as a looping animation: advanceFrame steps to the next frame, wraps to
 * zero, and invalidates on the host's tile layer the rectangle where drawAt last centred the icon.
 */
package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

class AnimatedIcon extends AnimationBase {
	private Bitmap[] frames; // 帧组
	private Rect bounds; // rect
	private int frameIndex; // 当前帧索引
	private MapManager host; // 主引用
	
	
	public AnimatedIcon(int width, int height, MapManager mapView, Bitmap[] icons) {
		super(width, height);
		frames = icons;
		// Sized from the first frame, so icons must hold at least one bitmap; drawAt keeps this
		// size and only moves the rectangle.
		bounds = new Rect(0, 0, frames[0].getWidth(), frames[0].getHeight());
		frameIndex = 0;
		host = mapView;
	}

	/* (非 Javadoc)
	 * @see com.sydedex.mapapi.map.AnimationBase#advanceFrame()
	 */
	@Override
	protected void advanceFrame() {
		frameIndex++;
		if (frameIndex >= frames.length) {
			frameIndex = 0;
		}
		host.tileLayer.invalidateRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	/* (非 Javadoc)
	 * @see com.sydedex.mapapi.map.AnimationBase#reset()
	 */
	@Override
	protected void reset() {
		
	}

	public void drawAt(Canvas canvas, int x, int y) {
		int w = bounds.width() / 2;
		int h = bounds.height() / 2;
		
		// Odd sizes lose one pixel here, e.g. width 15 gives w 7 and a 14-wide rectangle, which
		// then stays 14.
		bounds.set(x - w, y - h, x + w, y + h);
		canvas.drawBitmap(frames[frameIndex],bounds.left, bounds.top, null);
	}

	public int getWidth() {
		return frames[0].getWidth();
	}
	
	public int getHeight() {
		return frames[0].getHeight();
	}
	
}
