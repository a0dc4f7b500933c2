/*
 * Shows a content view as a balloon anchored at a geographic point on a MapView, one at a time:
 * the static current field holds the popup on screen, and show hides any other before adding its
 * view and registering as a gesture listener. When no background is given, a shared nine-patch
 * built lazily from an asset is used; recycle frees its bitmap unless another showing popup still
 * uses it. Every gesture callback returns false, so gestures are never consumed here.
 */
package com.sydedex.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.sydedex.mapapi.core.CoreUtil;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.ResourceLoader;

/**
 * 弹出气泡
 */
class PopupOverlay implements GestureDetector.OnGestureListener{
	
	/**
	 * Shared across all instances; null when no popup is showing.
	 */
	public static PopupOverlay current = null;

	/**
	 * 气泡背景
	 */
	public static Drawable popupBackground = null;
	/**
	 * Kept beside popupBackground so recycle can free the bitmap.
	 */
	public static Bitmap popupBitmap = null;
	
	protected GeoPoint geoPoint;
	protected MapView mapView;
	protected View view;
	protected MapView.LayoutParams layoutParams;
	/**
	 * Token from the latest show, -1 before any.
	 */
	protected long token = -1;
	/**
	 * 构造一个PopupOverlay
	 * 
	 * @param mapView
	 *            实例化PopupOverlay的MapView对象
	 * @param contentView
	 *            作为PopupOverlay的View对象
	 * @param point
	 *            PopupOverlay显示的点
	 * @param background
	 *            PopupOverlay的背景，可为Null
	 * @param layoutParams
	 *            布局参数，可为Null
	 */
	public PopupOverlay(MapView mapView, View contentView, GeoPoint point,
			Drawable background, MapView.LayoutParams layoutParams) {
		this.mapView = mapView;
		this.view = contentView;
		this.geoPoint = point;
		this.layoutParams = layoutParams;

		applyBackground(background);
	}

	/**
	 * Called only while popupBackground is null; builds it from popup_bg.9.png with a fixed chunk
	 * and padding of 20 left, 15 top, 19 right and 36 bottom.
	 */
	private static void loadPopupBackground(Context context) {
		byte[] chunk = new byte[] { (byte) 1, (byte) 2, (byte) 2, (byte) 9,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 20, (byte) 0, (byte) 0, (byte) 0,
				(byte) 19, (byte) 0, (byte) 0, (byte) 0, (byte) 15, (byte) 0,
				(byte) 0, (byte) 0, (byte) 36, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 20, (byte) 0,
				(byte) 0, (byte) 0, (byte) -117, (byte) 0, (byte) 0, (byte) 0,
				(byte) 15, (byte) 0, (byte) 0, (byte) 0, (byte) 29, (byte) 0,
				(byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0,
				(byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0,
				(byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0,
				(byte) -1, (byte) -1, (byte) -1, (byte) -14, (byte) 1, (byte) 0,
				(byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0,
				(byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0,
				(byte) 0, (byte) 0 };

		Rect padding = new Rect(20, 15, 19, 36);

		popupBitmap = ResourceLoader.instance.loadAssetBitmap(context, "popup_bg.9.png");
		popupBackground = new NinePatchDrawable(popupBitmap, chunk, padding, null);
	}

	/**
	 * 设置当前PopupOverlay的背景，为Null时使用默认气泡背景
	 * 
	 * @param background
	 *            背景，可为Null
	 */
	private void applyBackground(Drawable background) {
		// The shared drawable is one object, so setting it fully opaque affects every popup that
		// uses it.
		if (background == null) {
			if (popupBackground == null) {
				loadPopupBackground(mapView.getContext());
			}

			background = popupBackground;
			background.setAlpha(0xFF);
		}

		view.setBackgroundDrawable(background);
	}

	/**
	 * 查看该PopupOverlay是否正在显示
	 * 
	 * @return 如果该PopupOverlay正在显示, 返回true，否则返回false
	 */
	private boolean isShowing() {
		return (PopupOverlay.current == this);
	}

	public void recycle() {
		// True when another popup is showing with the shared background; the bitmap is then kept
		// for it.
		boolean sharedInUse = PopupOverlay.current != null && PopupOverlay.current != this
				&& PopupOverlay.current.view != null && popupBackground != null
				&& PopupOverlay.current.view.getBackground() == popupBackground;
		if(!sharedInUse && popupBitmap != null && !popupBitmap.isRecycled()) {
			popupBitmap.recycle();
		}
		// Both static fields are cleared either way, so the next default background is rebuilt
		// from the asset.
		popupBitmap = null;
		
		if(view != null) {
			if(view.getBackground() != null) {
				// Clearing the callback stops the drawable holding on to this view.
				view.getBackground().setCallback(null);
			}
			view.setBackgroundDrawable(null);
		}
		
		popupBackground = null;
	}

	/**
	 * 显示该PopupOverlay
	 */
	public void show() {
		// Showing the current popup again does nothing; otherwise the previous popup is hidden
		// first.
		if (!isShowing()) {
			if (PopupOverlay.current != null) {
				PopupOverlay.current.hide();
			}

			PopupOverlay.current = this;
			mapView.getGestureDispatcher().addListener(this);

			// Without caller layout params, a wrap-content layout anchored at geoPoint is created
			// and kept for later shows.
			if (layoutParams == null) {
				layoutParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, geoPoint, 25, 5,
						Gravity.BOTTOM | Gravity.RIGHT);
			}

			this.mapView.addView(this.view, this.layoutParams);

			// Each show hands a fresh token to the gesture dispatcher.
			token = CoreUtil.nextToken();
			this.mapView.getGestureDispatcher().setToken(token);
		}
	}

	/**
	 * 使该PopupOverlay隐藏
	 */
	public void hide() {
		// Only the current popup can hide, so a repeated call or a popup never shown does nothing.
		if (isShowing() && mapView != null) {

			PopupOverlay.current = null;
			
			mapView.removeView(view);

			mapView.getGestureDispatcher().removeListener(this);
		}
	}

	
	/**
	 * 以下为实现PopupOverlay事件监听相关的函数
	 */
	 
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent event) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	

}
