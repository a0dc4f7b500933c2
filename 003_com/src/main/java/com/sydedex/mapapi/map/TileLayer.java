/*
 * Works out which quad-key tiles cover the view, queues those without data for background loaders,
 * and draws tiles and labels from a native map engine. updateTiles recomputes the level-20 center
 * and the visible keys. It then queues keys lacking bitmap data in tileQueue and grid keys lacking
 * grid data in gridQueue, and each add wakes a loader. loadNext and fetchNext poll those queues
 * under the object lock and either requeue or request a redraw. initEngine, reached through
 * applyBackground, must run before updateTiles or drawTiles, which dereference mapEngine, and
 * onDestroy stops the work by nulling host and the queues.
 */
package com.sydedex.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sydedex.mapapi.core.ConnectionUtil;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.SafeList;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.core.ServerConfig;
import com.sydedex.mapapi.map.TileUtil.TileRequest;
import com.sydedex.minimap.map.vmap.NativeMap;
import com.sydedex.minimap.map.vmap.NativeMapEngine;
import com.sydedex.minimap.map.vmap.VMapProjection;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

class TileLayer extends LayerBase {

	/**
	 * Map center in level-20 pixels, set by updateTiles; pixelToScreen and pointToPixel measure
	 * positions from it.
	 */
	int centerX;
	int centerY;

	/**
	 * Null until initEngine runs; updateTiles, drawTiles and computeMissingGrid dereference it, so
	 * applyBackground must have run first.
	 */
	NativeMapEngine mapEngine = null;

	/**
	 * Shared scratch pair: the engine fills pixelBuffer with one tile, which is then copied into
	 * tileBitmap, and the same bitmap is reused for every tile drawn.
	 */
	ByteBuffer pixelBuffer = null;
	Bitmap tileBitmap = null;

	/**
	 * Batches of quad keys without bitmap data, consumed oldest first by pollTiles; gridQueue does
	 * the same for keys without grid data. clearQueues sets both to null, after which adds and
	 * polls do nothing.
	 */
	private LinkedList<ArrayList<String>> tileQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> cacheQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> gridQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> spareQueue = new LinkedList<ArrayList<String>>();

	/**
	 * Passed to the NativeMapEngine constructor in initEngine.
	 */
	boolean enableCache = false;

	/**
	 * Keys from computeVisibleTiles: the center tile first, then each ring outwards.
	 */
	protected ArrayList<String> visibleTiles = null;

	/**
	 * Keeps initEngine from setting the view background more than once.
	 */
	boolean backgroundSet = false;

	/**
	 * MapManager keeps the map's layers and overlays in its tile layer: the raster base map (the
	 * native vector engine cannot run here, so this vector layer itself is not among them) and
	 * the watermark and info overlays.
	 */
	ArrayList<LayerBase> layers = new ArrayList<LayerBase>();
	ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	boolean zoomAnimating;
	boolean animating;

	/**
	 * Registers with the manager and adds a single BitmapTileLayer as the active base map from
	 * MIN_ZOOM to MAX_ZOOM. That layer has its own session, a loader caching under the manager's
	 * cache directory and an empty tile cache list.
	 */
	TileLayer(MapManager manager, Context context, boolean doZooming) {
		attach(manager);
		BitmapTileLayer base = new BitmapTileLayer();
		base.attach(manager);
		base.boIsActive = true;
		base.boBaseMapOrCoverMap = true;
		base.boGridOrVector = true;
		base.boSaveCach = true;
		base.iMinZoomLevel = MapRenderer.MIN_ZOOM;
		base.iMaxZoomLevel = MapRenderer.MAX_ZOOM;
		base.strLayerName = "base";
		base.serverUrl = new TileServerUrl(this);
		base.tileSource = new MapSession();
		base.tileLoader = new MapHost(new File(manager.tileSource.cacheDir));
		// The loader is bound to the same session object that is stored in tileSource.
		base.tileLoader.setSession(base.tileSource);
		base.tileCache = new SafeList<TileRequest>();
		layers.add(base);
	}

	/**
	 * Adds an overlay on top of the others, or below them.
	 */
	void addOverlay(Overlay overlay, boolean top) {
		if (top) {
			overlays.add(overlay);
		} else {
			overlays.add(0, overlay);
		}
	}

	void clear() {
		// Each overlay's bitmap is recycled before the list is emptied, so removed overlays cannot
		// be drawn again.
		for (Overlay overlay : overlays) {
			overlay.recycleBitmap();
		}
		overlays.clear();
	}

	void setAnimating(boolean animating) {
		this.animating = animating;
	}

	void invalidateRect(int left, int top, int right, int bottom) {
		// postInvalidate queues the redraw on the UI thread, so loader threads may call this.
		if (host != null && host.viewHolder.getMapView() != null) {
			host.viewHolder.getMapView().postInvalidate(left, top, right, bottom);
		}
	}

	/**
	 * True when the device has no active network.
	 */
	boolean isOffline() {
		ConnectivityManager manager = (ConnectivityManager) host.tileSource.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info == null || !info.isConnected();
	}

	/**
	 * Releases the layers, stops their loading workers and frees this layer.
	 */
	@Override
	protected void destroy() {
		// Order matters here: onDestroy ends in clearQueues, which nulls host, so the controller
		// release must come before it.
		for (LayerBase layer : layers) {
			layer.destroy();
		}
		layers.clear();
		if (host.tileSource.layerController != null) {
			host.tileSource.layerController.onRelease();
			host.tileSource.layerController = null;
		}
		onDestroy();
	}

	@Override
	protected void loadNext() {
		loadPendingTiles();
	}

	@Override
	protected void fetchNext() {
		prepareTiles();
	}

	@Override
	protected void refreshTiles(ArrayList<TileRequest> mapList, boolean request) {
		// Recomputes from the current view; mapList is not passed on to updateTiles.
		updateTiles(null, request);
	}

	@Override
	protected void applyBackground() {
		// The engine is created lazily, on the first call only.
		if (mapEngine == null) {
			initEngine();
		}
	}

	/**
	 * Tests whether tile (tileX, tileY) overlaps the viewWidth x viewHeight view, given the center
	 * tile (centerTileX, centerTileY) drawn at centerTileOrigin. Tiles are 256 px, so
	 * (tileX - centerTileX) * 256 is the offset from that corner. A tile that only touches an edge
	 * counts as hidden.
	 */
	private boolean isTileVisible(int tileX, int tileY, int centerTileX, int centerTileY, Point centerTileOrigin,
			int viewWidth, int viewHeight) {
		PointF tileOrigin = new PointF();
		tileOrigin.x = (tileX - centerTileX) * 256 + centerTileOrigin.x;
		tileOrigin.y = (tileY - centerTileY) * 256 + centerTileOrigin.y;
		// Unrotated views use a plain overlap test: with viewWidth 480, an origin x of -256 is
		// hidden and -255 is shown. Rotated views defer to MapRenderer.isInView around the center
		// pixel.
		if (host.viewHolder.rotation == 0) {
			if (tileOrigin.x + 256F <= 0.0F || tileOrigin.x >= viewWidth
					|| tileOrigin.y + 256F <= 0.0F || tileOrigin.y >= viewHeight)
				return false;
		} else if (!MapRenderer.isInView((int) tileOrigin.x, (int) tileOrigin.y, viewWidth, viewHeight,
				host.viewHolder.rotation, host.renderer.centerPixel))
			return false;
		return true;
	}

	/**
	 * Maps a zoom to the grid depth, the quad-key length of grid tiles. Zoom 13 gives 12, so
	 * callers shift pixels by 13 - 12 = 1; zooms outside 1 to 20 give 0.
	 */
	private int getTileDepth(int zoom) {
		int depth;
		switch (zoom) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			depth = 2;
			break;

		case 6:
		case 7:
		case 8:
		case 9:
			depth = 6;
			break;

		case 10:
		case 11:
			depth = 10;
			break;

		case 12:
		case 13:
			depth = 12;
			break;

		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			depth = 14;
			break;

		default:
			depth = 0;
			break;
		}
		return depth;
	}

	/**
	 * Takes a depth from getTileDepth; any depth it does not list, such as 0, gives 0.
	 */
	protected int getLevelPadding(int depth) {
		int padding;
		switch (depth) {
		case 2:
		case 6:
			padding = 4;
			break;

		case 10:
			padding = 2;
			break;

		case 12:
			padding = 2;
			break;

		case 14:
			padding = 7;
			break;

		default:
			padding = 0;
			break;
		}
		return padding;
	}

	protected HttpURLConnection openTileConnection(String query) {
		HttpURLConnection connection = null;
		Proxy proxy = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) host.tileSource
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// On Wi-Fi no proxy is used. On other networks the system default proxy is used when one
		// is set, and with no active network the proxy stays null.
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				android.net.Proxy.getHost(host.tileSource.getContext());
				android.net.Proxy.getPort(host.tileSource.getContext());
				proxy = null;
			} else {
				String proxyHost = android.net.Proxy.getDefaultHost();
				int proxyPort = android.net.Proxy.getDefaultPort();
				if (proxyHost != null)
					proxy = new Proxy(java.net.Proxy.Type.HTTP,
							new InetSocketAddress(proxyHost, proxyPort));
				else
					proxy = null;
			}
		}
		try {
			// query is appended as the query string without encoding.
			connection = ConnectionUtil.openConnection(
					(new StringBuilder())
							.append(ServerConfig.getInstance().getServerUrl())
							.append("/bmserver/VMMV2?")
							.append(query)
							.toString(), proxy);
		} catch (SydeDexException e) {
		}
		// Null when ConnectionUtil throws SydeDexException, so callers must check for it.
		return connection;
	}

	protected void onDestroy() {
		// Set first so that loadPendingTiles and prepareTiles return at once.
		released = true;
		if (tileBitmap != null) {
			tileBitmap.recycle();
			tileBitmap = null;
			pixelBuffer = null;
		}
		if (mapEngine != null) {
			mapEngine.destory();
			mapEngine = null;
		}
		// clearQueues also nulls host, so later notify and redraw calls do nothing.
		clearQueues();
	}

	/**
	 * Converts level-20 pixels to screen pixels at the given zoom. At zoom 18 the shift is 2, so 1000
	 * becomes 250, then it is offset so that centerX lands on the view center.
	 */
	protected void pixelToScreen(int pixelX, int pixelY, int zoom, Point point) {
		int shift = 20 - zoom;
		point.x = pixelX >> shift;
		point.y = pixelY >> shift;
		point.x = -(centerX >> shift) + host.renderer.centerPixel.x + point.x;
		point.y = -(centerY >> shift) + host.renderer.centerPixel.y + point.y;
	}

	protected void onDraw(Canvas canvas) {
		drawTiles(canvas);
	}

	/**
	 * Gives the map pixel of a screen point at the current zoom: the level-20 pixel shifted right
	 * by 20 - zoom.
	 */
	protected void screenToTile(Point point, IntPoint pixel) {
		pointToPixel(point, pixel, centerX, centerY);
		pixel.gridX = pixel.gridX >> 20 - host.viewHolder.getZoomLevel();
		pixel.gridY = pixel.gridY >> 20 - host.viewHolder.getZoomLevel();
	}

	protected void pointToPixel(Point point, IntPoint pixel, int originX, int originY) {
		int shift = 20 - host.viewHolder.getZoomLevel();
		// Parsed as (point.x - center.x) << shift: a screen offset from the view center scaled to
		// level 20. For example, 10 px at zoom 18 adds 40.
		pixel.gridX = originX + (point.x - host.renderer.centerPixel.x << shift);
		pixel.gridY = originY + (point.y - host.renderer.centerPixel.y << shift);
	}

	/**
	 * Gives the smallest and largest current-zoom pixel over the four view corners.
	 */
	void computeBounds(IntPoint min, IntPoint max) {
		IntPoint corner = new IntPoint();
		screenToTile(new Point(0, 0), corner);
		// Comparing with Integer.MAX_VALUE and MIN_VALUE only seeds the running minimum and
		// maximum with the first corner.
		int i = Math.min(Integer.MAX_VALUE, corner.gridX);
		int j = Math.min(Integer.MAX_VALUE, corner.gridY);
		int k = Math.max(Integer.MIN_VALUE, corner.gridX);
		int l = Math.max(Integer.MIN_VALUE, corner.gridY);
		screenToTile(new Point(host.viewHolder.getWidth(), 0), corner);
		int i1 = Math.min(i, corner.gridX);
		int j1 = Math.min(j, corner.gridY);
		int k1 = Math.max(k, corner.gridX);
		int l1 = Math.max(l, corner.gridY);
		screenToTile(new Point(host.viewHolder.getWidth(), host.viewHolder
				.getHeight()), corner);
		int i2 = Math.min(i1, corner.gridX);
		int j2 = Math.min(j1, corner.gridY);
		int k2 = Math.max(k1, corner.gridX);
		int l2 = Math.max(l1, corner.gridY);
		screenToTile(new Point(0, host.viewHolder.getHeight()), corner);
		int i3 = Math.min(i2, corner.gridX);
		int j3 = Math.min(j2, corner.gridY);
		int k3 = Math.max(k2, corner.gridX);
		int l3 = Math.max(l2, corner.gridY);
		min.gridX = i3;
		min.gridY = j3;
		max.gridX = k3;
		max.gridY = l3;
	}

	/**
	 * Synchronized with the poll methods. clearPending drops pending batches first, and a null list only
	 * clears. After clearQueues, calls are ignored.
	 */
	synchronized void addTiles(ArrayList<String> keys, boolean clearPending) {
		if (tileQueue != null) {
			if (clearPending)
				tileQueue.clear();
			if (keys != null) {
				tileQueue.add(keys);
				notifyTileQueue();
			}
		}
	}

	/**
	 * True when any key whose length equals the grid depth names a tile inside the view's
	 * grid-tile range; keys of other lengths are skipped.
	 */
	protected boolean hasTileInView(ArrayList<String> keys) {
		IntPoint min = new IntPoint();
		IntPoint max = new IntPoint();
		int depth = getTileDepth(host.viewHolder.getZoomLevel());
		// shift moves current-zoom pixels down to grid-depth pixels.
		int shift = host.viewHolder.getZoomLevel() - depth;
		boolean found = false;
		computeBounds(min, max);
		IntPoint minTile = VMapProjection.PixelsToTile(
				min.gridX >> shift, min.gridY >> shift);
		IntPoint maxTile = VMapProjection.PixelsToTile(
				max.gridX >> shift, max.gridY >> shift);
		for (int k = 0; k < keys.size(); k++)
			if (keys.get(k).length() == depth) {
				Point point = VMapProjection.QuadKeyToTile(keys.get(k));
				if (point.x >= minTile.gridX && point.x <= maxTile.gridX
						&& point.y >= minTile.gridY
						&& point.y <= maxTile.gridY)
					return true;
			}

		return found;
	}

	/**
	 * Takes one batch from tileQueue and skips empty keys. Each key that checkCache finds triggers
	 * a redraw, and the rest are queued again without clearing pending batches, which wakes the
	 * loader once more. A key therefore keeps cycling until its data arrives or the queue is
	 * cleared.
	 */
	protected void loadPendingTiles() {
		if (released)
			return;
		ArrayList<String> batch = pollTiles();
		if (batch == null)
			return;
		int count = batch.size();
		if (count <= 0)
			return;
		ArrayList<String> missing = null;
		for (int j = 0; j < count; j++) {
			String key = batch.get(j);
			if (key.equals(""))
				continue;
			TileRequest request = new TileRequest();
			request.key = key;
			if (!request.checkCache(mapEngine)) {
				if (missing == null)
					missing = new ArrayList<String>();
				missing.add(key);
			} else {
				requestRedraw();
			}
		}

		if (missing == null)
			return;
		if (missing.size() == 0) {
			return;
		} else {
			addTiles(missing, false);
			return;
		}
	}

	/**
	 * Paints in layers: parents of missing tiles scaled 2x underneath, then tiles with data, then
	 * labels from a fresh NativeMap when online. Missing keys are queued for loading along the
	 * way.
	 */
	protected void drawTiles(Canvas canvas) {
		if (visibleTiles == null)
			return;
		ArrayList<String> missing = new ArrayList<String>();
		int count = visibleTiles.size();
		// The rotation is applied around the view center and undone before the labels, which
		// receive it through setMapParameter instead.
		if (host.viewHolder.rotation != 0) {
			canvas.save();
			Matrix matrix = canvas.getMatrix();
			matrix.preRotate(-host.viewHolder.rotation,
					host.renderer.centerPixel.x, host.renderer.centerPixel.y);
			canvas.setMatrix(matrix);
		}
		ArrayList<String> cached = new ArrayList<String>();
		Hashtable parents = new Hashtable();
		for (int j = 0; j < count; j++) {
			String key = visibleTiles.get(j);
			if (mapEngine.hasBitMapData(key)) {
				cached.add(key);
				continue;
			}
			missing.add(key);
			String parentKey;
			// The parent is the key minus its last digit, one level up. The Hashtable drops
			// duplicates, since up to four children share one parent.
			if (key.length() != 0)
				parentKey = key.substring(0, -1 + key.length());
			else
				parentKey = "";
			if (mapEngine.hasBitMapData(parentKey))
				parents.put(parentKey, parentKey);
		}

		if (missing.size() > 0)
			addTiles(missing, false);
		if (parents.size() > 0) {
			Enumeration enumeration = parents.elements();
			do {
				if (!enumeration.hasMoreElements())
					break;
				String parentKey = (String) enumeration.nextElement();
				if (mapEngine.hasBitMapData(parentKey)) {
					IntPoint tile = VMapProjection.QuadKeyToTitle(parentKey);
					// Raises the tile origin at the key's level to level 20: key length 18 and
					// tile x 3 give 768 << 2 = 3072.
					int pixelX = tile.gridX * 256 << 20 - parentKey.length();
					int pixelY = tile.gridY * 256 << 20 - parentKey.length();
					Point point = new Point();
					// Placed at zoom - 1 and then doubled around the view center, so the parent
					// covers the area of its children at the current zoom.
					pixelToScreen(pixelX, pixelY, host.viewHolder.getZoomLevel() - 1, point);
					canvas.save();
					Matrix matrix = canvas.getMatrix();
					matrix.preScale(2.0F, 2.0F, host.renderer.centerPixel.x,
							host.renderer.centerPixel.y);
					canvas.setMatrix(matrix);
					try {
						// tileBitmap and pixelBuffer are shared, so each tile is filled, copied
						// and drawn before the next one.
						mapEngine.fillBitmapBufferData(parentKey, pixelBuffer.array());
						tileBitmap.copyPixelsFromBuffer(pixelBuffer);
						canvas.drawBitmap(tileBitmap, point.x, point.y, null);
					} catch (Exception e) {
					}
					canvas.restore();
				}
			} while (true);
		}
		int cachedCount = cached.size();
		for (int l = 0; l < cachedCount; l++) {
			String key = cached.get(l);
			if (mapEngine.hasBitMapData(key)) {
				IntPoint tile = VMapProjection.QuadKeyToTitle(key);
				int pixelX = tile.gridX * 256 << 20 - key.length();
				int pixelY = tile.gridY * 256 << 20 - key.length();
				Point point = new Point();
				pixelToScreen(pixelX, pixelY, host.viewHolder.getZoomLevel(), point);
				try {
					mapEngine.fillBitmapBufferData(key, pixelBuffer.array());
					tileBitmap.copyPixelsFromBuffer(pixelBuffer);
					canvas.drawBitmap(tileBitmap, point.x, point.y, null);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}

		if (host.viewHolder.rotation != 0)
			canvas.restore();
		// Labels are drawn only with an active network, centered on the level-20 pixel of the view
		// center.
		if (!host.tileLayer.isOffline()) {
			NativeMap nativeMap = new NativeMap();
			nativeMap.initMap(null, host.viewHolder.getWidth(),
					host.viewHolder.getHeight());
			int midX = host.viewHolder.getWidth() / 2;
			int midY = host.viewHolder.getHeight() / 2;
			GeoPoint center = host.gestureHandler.fromPixels(midX, midY);
			// E6 values are millionths of a degree, so 31230000 becomes 31.23.
			IntPoint pixel = VMapProjection.LatLongToPixels(
					center.getLatitudeE6() / 1000000D, center
							.getLongitudeE6() / 1000000D, 20);
			nativeMap.setMapParameter(pixel.gridX, pixel.gridY,
					host.viewHolder.getZoomLevel(), host.viewHolder.rotation);
			nativeMap.paintMap(mapEngine, 0);
			nativeMap.paintLables(mapEngine, canvas, 2);
		}

	}

	/**
	 * Works like addTiles, but for gridQueue, and it wakes the grid loader.
	 */
	synchronized void addGridTiles(ArrayList<String> keys, boolean clearPending) {
		if (gridQueue != null) {
			if (clearPending)
				gridQueue.clear();
			if (keys != null) {
				gridQueue.add(keys);
				notifyGridQueue();
			}
		}

	}

	/**
	 * Counts the polled grid keys at the current zoom with a TileCounter. If it reports missing
	 * keys a redraw is requested; otherwise the whole batch is queued again.
	 */
	protected void prepareTiles() {
		if (released)
			return;
		ArrayList<String> batch = pollGridTiles();
		if (batch == null)
			return;
		int count = batch.size();
		if (count <= 0)
			return;
		TileCounter counter = new TileCounter(this);
		counter.zoom = host.viewHolder.getZoomLevel();
		for (int j = 0; j < count; j++)
			counter.count(batch.get(j));

		if (counter.hasMissing())
			requestRedraw();
		else
			addGridTiles(batch, false);
	}

	/**
	 * tiles is not read; the view center is taken from viewHolder.
	 */
	protected void updateTiles(ArrayList<TileSet.Tile> tiles, boolean request) {
		GeoPoint center = host.viewHolder.getCenter();
		IntPoint pixel = VMapProjection.LatLongToPixels(center
				.getLatitudeE6() / 1000000D, center.getLongitudeE6() / 1000000D,
				20);
		centerX = pixel.gridX;
		centerY = pixel.gridY;
		// The old list is emptied before being replaced.
		if (visibleTiles != null) {
			visibleTiles.clear();
			visibleTiles = null;
		}
		visibleTiles = computeVisibleTiles();
		if (visibleTiles == null)
			return;
		int count = visibleTiles.size();
		if (count == 0)
			return;
		ArrayList<String> missing = new ArrayList<String>();
		ArrayList<String> missingGrid = new ArrayList<String>();
		for (int j = 0; j < count; j++) {
			String key = visibleTiles.get(j);
			if (key.equals(""))
				continue;
			if (mapEngine.hasBitMapData(key))
				continue;
			missing.add(key);
		}

		// clearPending is true, so batches queued for an earlier view are dropped.
		if (missing.size() > 0)
			addTiles(missing, true);
		missingGrid = computeMissingGrid();
		if (missingGrid.size() > 0)
			addGridTiles(missingGrid, true);
	}

	/**
	 * Removes the oldest batch, or returns null when none is queued or the queues were cleared. If
	 * more batches remain, the loader is woken again so it takes the next one.
	 */
	synchronized ArrayList<String> pollTiles() {
		ArrayList<String> batch = null;
		if (tileQueue != null && tileQueue.size() > 0) {
			batch = tileQueue.removeFirst();
			if (tileQueue.size() > 0)
				notifyTileQueue();
		}
		return batch;
	}

	synchronized ArrayList<String> pollGridTiles() {
		ArrayList<String> batch = null;
		if (gridQueue != null && gridQueue.size() > 0) {
			batch = gridQueue.removeFirst();
			if (gridQueue.size() > 0)
				notifyGridQueue();
		}
		return batch;
	}

	/**
	 * Wakes the bitmap loader, while notifyGridQueue wakes the tile loader; the null checks make
	 * both do nothing once host is cleared.
	 */
	void notifyTileQueue() {
		if (host != null && host.tileSource != null
				&& host.tileSource.loaderGroup != null
				&& host.tileSource.loaderGroup.bitmapLoader != null) {
			host.tileSource.loaderGroup.bitmapLoader.pollLoad();
		}
	}

	void notifyGridQueue() {
		if (host != null && host.tileSource != null
				&& host.tileSource.loaderGroup != null
				&& host.tileSource.loaderGroup.tileLoader != null)
			host.tileSource.loaderGroup.tileLoader.pollLoad();
	}

	void requestRedraw() {
		if (host != null && host.viewHolder != null)
			host.viewHolder.refreshView();
	}

	void clearQueues() {
		host = null;
		gridQueue.clear();
		gridQueue = null;
		spareQueue.clear();
		spareQueue = null;
		tileQueue.clear();
		tileQueue = null;
		cacheQueue.clear();
		cacheQueue = null;
	}

	protected void initEngine() {
		// 0x20000 bytes is 256 × 256 × 2, the size of one RGB_565 tile.
		pixelBuffer = ByteBuffer.allocate(0x20000);
		tileBitmap = Bitmap.createBitmap(256, 256,
				android.graphics.Bitmap.Config.RGB_565);
		mapEngine = new NativeMapEngine(host.tileSource.getContext(),
				enableCache);
		mapEngine.initIconData(host.tileSource.getContext());
		mapEngine.initStyleData(host.tileSource.getContext());
		// Only base maps set the view background, once, and only when the view exists; OR-ing
		// 0xff000000 makes the engine's color opaque.
		if (boBaseMapOrCoverMap && !backgroundSet
				&& host.viewHolder.getMapView() != null) {
			host.viewHolder.getMapView().setBackgroundColor(
					0xff000000 | mapEngine.getBKColor(host.viewHolder
							.getZoomLevel()));
			backgroundSet = true;
		}
	}

	/**
	 * Checks every grid tile in the inclusive range covering the view at the grid depth and
	 * returns those the engine has no grid data for. For example, min (10, 20) and max (11, 21)
	 * give four keys.
	 */
	ArrayList<String> computeMissingGrid() {
		IntPoint min = new IntPoint();
		IntPoint max = new IntPoint();
		ArrayList<String> missing = new ArrayList<String>();
		int depth = getTileDepth(host.viewHolder.getZoomLevel());
		int shift = host.viewHolder.getZoomLevel() - depth;
		computeBounds(min, max);
		IntPoint minTile = VMapProjection.PixelsToTile(
				min.gridX >> shift, min.gridY >> shift);
		IntPoint maxTile = VMapProjection.PixelsToTile(
				max.gridX >> shift, max.gridY >> shift);
		int columns = maxTile.gridX - minTile.gridX;
		int rows = maxTile.gridY - minTile.gridY;
		missing.clear();
		for (int row = 0; row <= rows; row++)
			for (int column = 0; column <= columns; column++) {
				String key = VMapProjection.TileToQuadKey(minTile.gridX
						+ column, minTile.gridY + row, depth);
				if (!mapEngine.hasGridData(key))
					missing.add(key);
			}

		return missing;
	}

	/**
	 * Starts from the tile under the view center at the current zoom and keeps adding rings of
	 * tiles around it while any tile of a ring passes isTileVisible.
	 */
	ArrayList<String> computeVisibleTiles() {
		IntPoint pixel = new IntPoint();
		screenToTile(
				new Point(host.viewHolder.getWidth() / 2,
						host.viewHolder.getHeight() / 2), pixel);
		IntPoint centerTile = VMapProjection.PixelsToTile(
				pixel.gridX, pixel.gridY);
		ArrayList<String> keys = new ArrayList<String>();
		String centerKey = VMapProjection.TileToQuadKey(centerTile.gridX,
				centerTile.gridY, host.viewHolder.getZoomLevel());
		keys.add(centerKey);
		// The center tile's level-20 origin, converted to screen, is the reference corner for each
		// isTileVisible call.
		int pixelX = centerTile.gridX * 256 << 20 - centerKey.length();
		int pixelY = centerTile.gridY * 256 << 20 - centerKey.length();
		Point point = new Point();
		pixelToScreen(pixelX, pixelY, host.viewHolder.getZoomLevel(), point);
		int centerTileX = centerTile.gridX;
		int centerTileY = centerTile.gridY;
		int ring = 1;
		// Walk outwards ring by ring until a ring contains no visible tile
		do {
			boolean found = false;
			// Each ring holds 8 * ring tiles. The top and bottom rows take the corners, so the side
			// columns skip them.
			for (int x = centerTileX - ring; x <= centerTileX + ring; x++) {
				if (isTileVisible(x, centerTileY + ring, centerTileX, centerTileY, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					found = true;
					keys.add(VMapProjection.TileToQuadKey(x, centerTileY + ring,
							host.viewHolder.getZoomLevel()));
				}
				if (isTileVisible(x, centerTileY - ring, centerTileX, centerTileY, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					found = true;
					keys.add(VMapProjection.TileToQuadKey(x, centerTileY - ring,
							host.viewHolder.getZoomLevel()));
				}
			}

			// For ring 1 the row loop tests x from cx-1 to cx+1 on both rows, 6 tiles. This loop
			// then tests only y = cy on both sides, 2 more, making 8.
			for (int y = -1 + (centerTileY + ring); y > centerTileY - ring; y--) {
				if (isTileVisible(centerTileX + ring, y, centerTileX, centerTileY, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					found = true;
					keys.add(VMapProjection.TileToQuadKey(centerTileX + ring, y,
							host.viewHolder.getZoomLevel()));
				}
				if (isTileVisible(centerTileX - ring, y, centerTileX, centerTileY, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					found = true;
					keys.add(VMapProjection.TileToQuadKey(centerTileX - ring, y,
							host.viewHolder.getZoomLevel()));
				}
			}

			ring++;
			// The loop ends after the first ring with nothing visible; that ring adds no keys.
			if (!found)
				break;
		} while (true);
		return keys;
	}
}
