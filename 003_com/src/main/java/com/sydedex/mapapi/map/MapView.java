package com.sydedex.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.MapGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The map view: raster tiles of the map service with overlays and child views over them. A drag
 * pans the map, a double tap zooms in, a two-finger pinch scales it and settles on the nearest
 * zoom level, a tap goes to the overlays from the top one down.
 */
public class MapView extends ViewGroup {

	/**
	 * Told when the view's size, base point or rotation changes.
	 */
	public interface SpatialListener {
		void onSpatialPropertyChange(boolean sizeChanged, boolean baseChanged, boolean rotationChanged);
	}

	/**
	 * The scale of the map while it zooms.
	 */
	public static class ScaleRenderer {
		private float scale = 1.0f;
		private final Matrix matrix = new Matrix();

		public float getScale() {
			return scale;
		}

		public void setScale(float scale, Matrix matrix) {
			this.scale = scale;
			this.matrix.set(matrix);
		}
	}

	/**
	 * The map's fling, which a zoom stops.
	 */
	public static class FlingAnimator {
		private boolean flinging;

		public void cancel() {
			flinging = false;
		}
	}

	/**
	 * Hands the view's gestures to the listeners that popups register; token tells the gesture
	 * that opened a popup apart.
	 */
	public static class GestureDispatcher {
		final List<GestureDetector.OnGestureListener> listeners = new ArrayList<GestureDetector.OnGestureListener>();
		long token;

		public void addListener(GestureDetector.OnGestureListener listener) {
			listeners.add(listener);
		}

		public void removeListener(GestureDetector.OnGestureListener listener) {
			listeners.remove(listener);
		}

		public void setToken(long token) {
			this.token = token;
		}
	}

	/**
	 * Place of a child view: at a geo point (mode 0) or at view pixels (mode 1), moved by x and y
	 * pixels and aligned by gravity.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;
		public int mode;

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			mode = 1;
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
			this.mode = 0;
		}
	}

	ZoomButtonsController zoomControls = new ZoomButtonsController();
	SpatialListener spatialListener = (size, base, rotation) -> getMapManager().viewHolder.layoutChildren();
	private final MapManager mapManager;
	private final MapController controller;
	private final ScaleRenderer scaleRenderer = new ScaleRenderer();
	private final FlingAnimator flingAnimator = new FlingAnimator();
	private final GestureDispatcher gestureDispatcher = new GestureDispatcher();
	private final GestureDetector gestureDetector;
	private boolean builtInZoomControls;
	private boolean gestureRotate;
	private int animationState;

	public MapView(Activity activity, String apiKey) {
		super(activity);
		MapGlobals.instanceCount++;
		mapManager = new MapManager(activity, this, apiKey,
				new File(activity.getCacheDir(), "sydedex").getPath(), false, 2, false);
		controller = new MapController(this);
		setWillNotDraw(false);
		setClickable(true);
		gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				for (GestureDetector.OnGestureListener l : new ArrayList<GestureDetector.OnGestureListener>(gestureDispatcher.listeners)) {
					l.onScroll(e1, e2, dx, dy);
				}
				Point c = mapManager.renderer.centerPixel;
				controller.setCenter(getProjection().fromPixels(Math.round(c.x + dx), Math.round(c.y + dy)));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				GeoPoint point = getProjection().fromPixels((int) e.getX(), (int) e.getY());
				List<Overlay> overlays = getOverlays();
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(point, MapView.this)) {
						return true;
					}
				}
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				controller.setCenter(getProjection().fromPixels((int) e.getX(), (int) e.getY()));
				return controller.zoomIn();
			}
		});
		if (activity instanceof MapActivity) {
			((MapActivity) activity).mapViews.add(this);
		}
	}

	MapManager getMapManager() {
		return mapManager;
	}

	/**
	 * The overlays, drawn in list order over the tiles.
	 */
	public List<Overlay> getOverlays() {
		return mapManager.overlayLayer.overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return mapManager.gestureHandler;
	}

	public GeoPoint getMapCenter() {
		return mapManager.viewHolder.getCenter();
	}

	public int getZoomLevel() {
		return mapManager.viewHolder.getZoomLevel();
	}

	public ZoomButtonsController getZoomButtonsController() {
		return zoomControls;
	}

	public String getDebugVersion() {
		return "raster 1.0";
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void setMapGestureRotate(boolean on) {
		gestureRotate = on;
	}

	public ScaleRenderer getScaleRenderer() {
		return scaleRenderer;
	}

	public FlingAnimator getFlingAnimator() {
		return flingAnimator;
	}

	public GestureDispatcher getGestureDispatcher() {
		return gestureDispatcher;
	}

	/**
	 * 0 when no animation runs.
	 */
	public void setAnimationState(int state) {
		animationState = state;
		invalidate();
	}

	/**
	 * Turns (x, y) by angle radians about center into out.
	 */
	public static void rotatePoint(int x, int y, PointF out, Point center, double angle) {
		double dx = x - center.x;
		double dy = y - center.y;
		out.x = (float) (center.x + dx * Math.cos(angle) - dy * Math.sin(angle));
		out.y = (float) (center.y + dx * Math.sin(angle) + dy * Math.cos(angle));
	}

	/**
	 * Stops the tile loading; the view is not used afterwards.
	 */
	void destroy() {
		mapManager.destroy();
		MapGlobals.instanceCount--;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mapManager.renderer.bounds.set(0, 0, w, h);
		mapManager.renderer.centerPixel.set(w / 2, h / 2);
		mapManager.viewHolder.notifyChange(true, false, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mapManager.viewHolder.layoutChildren();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mapManager.tileLayer == null) {
			return;
		}
		// While a pinch runs, the tiles are scaled as the projection scales the overlays.
		MapProjection projection = mapManager.gestureHandler;
		canvas.save();
		if (projection.mode == 1) {
			Point c = mapManager.renderer.centerPixel;
			canvas.scale(projection.scaleFactor, projection.scaleFactor, c.x, c.y);
		}
		for (LayerBase layer : mapManager.tileLayer.layers) {
			layer.applyBackground();
			layer.drawTiles(canvas);
		}
		canvas.restore();
		long when = System.currentTimeMillis();
		for (Overlay overlay : new ArrayList<Overlay>(mapManager.tileLayer.overlays)) {
			overlay.draw(canvas, this, false, when);
		}
		mapManager.overlayLayer.draw(canvas, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : new ArrayList<Overlay>(getOverlays())) {
			if (overlay.onTouchEvent(event, this)) {
				return true;
			}
		}
		// A second finger starts a pinch (projection mode 1) from baseScale, the fingers' first
		// distance; the moves scale the map about its centre by the distance over it, and the
		// first finger up settles on the zoom level nearest that scale.
		MapProjection projection = mapManager.gestureHandler;
		int action = event.getActionMasked();
		if (event.getPointerCount() == 2) {
			float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
			if (action == MotionEvent.ACTION_POINTER_DOWN) {
				projection.mode = 1;
				projection.baseScale = Math.max(span, 1);
			} else if (action == MotionEvent.ACTION_MOVE && projection.mode == 1) {
				projection.scaleFactor = span / projection.baseScale;
				mapManager.viewHolder.notifyChange(false, false, false);
				return true;
			} else if (action == MotionEvent.ACTION_POINTER_UP && projection.mode == 1) {
				int levels = Math.round((float) (Math.log(projection.scaleFactor) / Math.log(2)));
				projection.mode = -1;
				projection.scaleFactor = 1.0f;
				for (int i = 0; i < Math.abs(levels); i++) {
					if (levels > 0) {
						controller.zoomIn();
					} else {
						controller.zoomOut();
					}
				}
				mapManager.viewHolder.notifyChange(false, false, false);
			}
		}
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
