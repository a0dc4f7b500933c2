/*
 * Draws the user's position on a MapView as a density-matched bitmap centered on the location.
 * When enabled, a translucent circle with a radius in meters is drawn underneath it. The
 * constructor loads the bitmap and builds the paints once. drawMyLocation, which overrides the
 * base overlay's hook, converts the location to pixels on each draw. A small popup with a fixed
 * label can be shown at screenX/screenY, reusing one cached content view.
 */
package com.sydedex.bc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.MyLocationOverlay;
import com.sydedex.mapapi.map.Projection;

/**
 * 当前位置覆盖物，用于在地图上绘制当前位置。
 */
public class MyLocationOverlayProxy extends MyLocationOverlay {
	private static final String TAG = "MyLocatOverlayProxy";
	private Bitmap locationBitmap = null;
	DrawableFactory drawables;
	private float screenX, screenY;
	private int dpi;
    private Context context;
	private View popupView;
	private View mapView;
    
    /**
     * Replaced on every draw with the result of projecting the current location.
     */
    private Point pixelPoint = new Point();
	/**. 默认5.1千米. */
	private int radiusMeters = 5100;
	/**. 默认显示. */
	private boolean showAccuracyCircle = true;
	
	protected final Paint fillPaint;
	protected final Paint strokePaint;
	protected final Paint paint;
	
	/**
	 * Half the bitmap size minus 0.5, with the integer division done first. A 31 pixel wide bitmap
	 * gives 31/2 = 15, so centerX is 14.5.
	 */
	private final float centerX;
	private final float centerY;
	
	/**
	 * 构造方法，创建覆盖物
	 * @param context 上下文对象
	 * @param mapView 地图对象
	 * @param dpi  分辨率
	 */
	public MyLocationOverlayProxy(Context context, MapView mapView, int dpi) {
		super(context, mapView);
		DrawableFactory.context = context;
		this.drawables = new DrawableFactory(context);
		this.dpi = dpi;
		this.context = context;
		this.mapView = mapView;
		
		Drawable myPosition = this.drawables.myPosition;
		// Low density uses the low bitmap, and high and extra-high share the high one. Medium and
		// any other density keep the default myPosition.
		if (dpi == DisplayMetrics.DENSITY_LOW) {
			myPosition = this.drawables.myPositionLow;
		} else if (dpi == DisplayMetrics.DENSITY_MEDIUM) {
			myPosition = this.drawables.myPosition;
		} else if (dpi == DisplayMetrics.DENSITY_HIGH) {
			myPosition = this.drawables.myPositionHigh;
		} else if (dpi == DisplayMetrics.DENSITY_XHIGH) {
			myPosition = this.drawables.myPositionHigh;
		}
		
		// The cast requires the chosen drawable to be a BitmapDrawable; any other type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) myPosition).getBitmap();
		this.locationBitmap =  bitmap;

        centerX = (this.locationBitmap.getWidth()) / 2 - 0.5f;
        centerY = (this.locationBitmap.getHeight()) / 2 - 0.5f;
		
		this.paint = new Paint();
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setARGB(35, 198, 180, 118);
		// setAlpha after setARGB replaces the alpha, so the fill ends at alpha 50 and the stroke
		// at 150, out of 255.
		fillPaint.setAlpha(50);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setARGB(225, 170, 136, 33);
		strokePaint.setAlpha(150);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Builds a new 80x50 dip PopupWindow on each call but creates the content view only once. Its
	 * position is offset from screenX/screenY by density: low (-25, +20), high (-45, +30),
	 * otherwise (-35, +6).
	 */
	private void showPopup() {
		if (popupView == null) {
			popupView = createPopupView();
		}
		PopupWindow popupWindow = new PopupWindow(popupView, MapUtils.dipToPx(context, 80), MapUtils.dipToPx(context, 50));
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(drawables.tipPointerButton);
		popupWindow.update();
		if (dpi == DisplayMetrics.DENSITY_LOW) {
			popupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, (int) screenX - 25, (int) screenY + 20);
		} else if (dpi == DisplayMetrics.DENSITY_HIGH) {
			popupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, (int) screenX - 45, (int) screenY + 30);
		} else {
			popupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, (int) screenX - 35, (int) screenY + 6);
		}
	}
	
	/**
	 * 设置定位范围圆圈的半径，单位为米
	 * @param metersRadius 圆圈半径
	 */
	public void setRadiusMeters(int metersRadius) {
		// The radius is read on every draw, so a new value shows at the next redraw.
		this.radiusMeters  = metersRadius;
	}
	
	/**
	 * 设置是否显示定位范围的圈，默认true
	 * @param showAccuracyCircle {@link Boolean}量，是否显示范围圈
	 */
	public void setShowAccuracyCircle(boolean showAccuracyCircle) {
		this.showAccuracyCircle = showAccuracyCircle;
	}
	
	/**
	 * 创建气泡样式的View对象
	 * @return View 显示效果的View
	 */
	public View createPopupView() {
		LinearLayout popupView = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		popupView.setLayoutParams(layoutParams);
		popupView.setOrientation(LinearLayout.VERTICAL);
		popupView.setPadding(10, 0, 5, 0);
		TextView titleTextView = new TextView(context);
		LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextView.setSingleLine();
		titleTextView.setLayoutParams(titleTextViewLayoutParams);
		titleTextView.setText("我的位置");
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(15.0f);
		popupView.addView(titleTextView);
		return popupView;
	}
	
	@Override
	protected boolean dispatchTap() {
		return super.dispatchTap();
	}
	
	@Override
	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix,
			GeoPoint myLocation, long when) {
        Projection pj = mapView.getProjection();

        // Without a fix, nothing is drawn at all, neither the circle nor the bitmap.
        if (lastFix != null) { // fix available
            pixelPoint = pj.toPixels(myLocation, null);

            if(this.showAccuracyCircle){
            	float radius = pj.metersToEquatorPixels(this.radiusMeters);
            	// Fill first, then outline, then the bitmap last, so the marker sits on top of
            	// both circles.
            	canvas.drawCircle(pixelPoint.x, pixelPoint.y, radius, fillPaint);
            	canvas.drawCircle(pixelPoint.x,pixelPoint.y, radius , strokePaint);
            }
            // Subtracting centerX and centerY puts the bitmap's center on the projected point.
            canvas.drawBitmap(locationBitmap,pixelPoint.x - centerX , pixelPoint.y - centerY, paint);
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		return super.onTouchEvent(e, mapView);
	}
}
