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

/**
 * Tile layer that tracks the map center in level-20 pixels, queues tile keys for loading in
 * batches and draws cached tiles through the native engine.
 */
class TileLayer extends LayerBase {

	/**
	 * Map center in level-20 pixel coordinates, set in updateTiles. Shift right by (20 - zoom) to
	 * get pixels at the current zoom.
	 */
	int centerX;
	int centerY;

	NativeMapEngine mapEngine = null;

	ByteBuffer pixelBuffer = null;
	Bitmap tileBitmap = null;

	private LinkedList<ArrayList<String>> tileQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> cacheQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> gridQueue = new LinkedList<ArrayList<String>>();

	private LinkedList<ArrayList<String>> spareQueue = new LinkedList<ArrayList<String>>();

	boolean enableCache = false;

	protected ArrayList<String> visibleTiles = null;

	boolean backgroundSet = false;

	/**
	 * MapManager keeps the map's layers and overlays in its tile layer: the raster base map (the
	 * native vector engine cannot run here, so this vector layer itself is not among them) and
	 * the watermark and info overlays.
	 */
	ArrayList<LayerBase> layers = new ArrayList<LayerBase>();
	ArrayList<OverlayItem2> overlays = new ArrayList<OverlayItem2>();
	boolean zoomAnimating;
	boolean animating;

	TileLayer(MapManager manager, Context context, boolean doZooming) {
		attach(manager);
		TileLayer2 base = new TileLayer2();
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
		base.tileLoader.setSession(base.tileSource);
		base.tileCache = new SafeList<TileRequest>();
		layers.add(base);
	}

	/**
	 * Adds an overlay on top of the others, or below them.
	 */
	void addOverlay(OverlayItem2 overlay, boolean top) {
		if (top) {
			overlays.add(overlay);
		} else {
			overlays.add(0, overlay);
		}
	}

	void clear() {
		for (OverlayItem2 overlay : overlays) {
			overlay.recycleBitmap();
		}
		overlays.clear();
	}

	void setAnimating(boolean animating) {
		this.animating = animating;
	}

	void invalidateRect(int left, int top, int right, int bottom) {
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
		updateTiles(null, request);
	}

	@Override
	protected void applyBackground() {
		if (mapEngine == null) {
			initEngine();
		}
	}

	/**
	 * Tests whether tile (i, j) overlaps the i1 x j1 view, given the center tile (k, l) drawn at
	 * point. Tiles are 256 px, so (i - k) * 256 is the offset from that corner. A tile that only
	 * touches an edge counts as hidden.
	 */
	private boolean isTileVisible(int i, int j, int k, int l, Point point,
			int i1, int j1) {
		PointF pointf = new PointF();
		pointf.x = (i - k) * 256 + point.x;
		pointf.y = (j - l) * 256 + point.y;
		if (host.viewHolder.rotation == 0) {
			if (pointf.x + 256F <= 0.0F || pointf.x >= (float) i1
					|| pointf.y + 256F <= 0.0F || pointf.y >= (float) j1)
				return false;
		} else if (!MapRenderer.isInView((int) pointf.x, (int) pointf.y, i1, j1,
				host.viewHolder.rotation, host.renderer.centerPixel))
			return false;
		return true;
	}

	/**
	 * Maps a zoom to the shorter level used for grid keys, e.g. zoom 8 gives 6 and zoom 17 gives
	 * 14. Zooms outside 1 to 20 give 0.
	 */
	private int getTileDepth(int i) {
		int j;
		switch (i) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: // '\005'
			j = 2;
			break;

		case 6: // '\006'
		case 7: // '\007'
		case 8: // '\b'
		case 9: // '\t'
			j = 6;
			break;

		case 10: // '\n'
		case 11: // '\013'
			j = 10;
			break;

		case 12: // '\f'
		case 13: // '\r'
			j = 12;
			break;

		case 14: // '\016'
		case 15: // '\017'
		case 16: // '\020'
		case 17: // '\021'
		case 18: // '\022'
		case 19: // '\023'
		case 20: // '\024'
			j = 14;
			break;

		default:
			j = 0;
			break;
		}
		return j;
	}

	protected int getLevelPadding(int i) {
		int j;
		switch (i) {
		case 2: // '\002'
		case 6: // '\006'
			j = 4;
			break;

		case 10: // '\n'
			j = 2;
			break;

		case 12: // '\f'
			j = 2;
			break;

		case 14: // '\016'
			j = 7;
			break;

		default:
			j = 0;
			break;
		}
		return j;
	}

	/**
	 * Uses no proxy on Wi-Fi or without an active network, and the system default proxy otherwise
	 * if one is set. Returns null when opening fails.
	 */
	protected HttpURLConnection openTileConnection(String s) {
		HttpURLConnection httpurlconnection = null;
		Proxy proxy = null;
		ConnectivityManager connectivitymanager = (ConnectivityManager) host.tileSource
				.getContext().getSystemService("connectivity");
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		if (networkinfo != null) {
			if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				android.net.Proxy.getHost(host.tileSource.getContext());
				android.net.Proxy.getPort(host.tileSource.getContext());
				proxy = null;
			} else {
				String s2 = android.net.Proxy.getDefaultHost();
				int i = android.net.Proxy.getDefaultPort();
				if (s2 != null)
					proxy = new Proxy(java.net.Proxy.Type.HTTP,
							new InetSocketAddress(s2, i));
				else
					proxy = null;
			}
		}
		try {
			// s is appended as the query string without encoding.
			httpurlconnection = ConnectionUtil.openConnection(
					(new StringBuilder())
							.append(ServerConfig.getInstance().getServerUrl())
							.append("/bmserver/VMMV2?")
							.append(s)
							.toString(), proxy);
		} catch (SydeDexException mapabcexception) {
		}
		return httpurlconnection;
	}

	protected void onDestroy() {
		// Set first so loadPendingTiles and prepareTiles return early from now on.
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
		// This also sets host to null, so the notify and redraw helpers do nothing afterwards.
		clearQueues();
	}

	/**
	 * Converts level-20 pixels to screen pixels at zoom k. At zoom 18 the shift is 2, so 1000
	 * becomes 250, then it is offset so that centerX lands on the view center.
	 */
	protected void pixelToScreen(int i, int j, int k, Point point) {
		int l = 20 - k;
		point.x = i >> l;
		point.y = j >> l;
		point.x = -(centerX >> l) + host.renderer.centerPixel.x + point.x;
		point.y = -(centerY >> l) + host.renderer.centerPixel.y + point.y;
	}

	protected void onDraw(Canvas canvas) {
		drawTiles(canvas);
	}

	protected void screenToTile(Point point, IntPoint intpoint) {
		pointToPixel(point, intpoint, centerX, centerY);
		// The shift is by (20 - zoom), since subtraction binds tighter than >>. The result is in
		// pixels at the current zoom.
		intpoint.gridX = intpoint.gridX >> 20 - host.viewHolder.getZoomLevel();
		intpoint.gridY = intpoint.gridY >> 20 - host.viewHolder.getZoomLevel();
	}

	protected void pointToPixel(Point point, IntPoint intpoint, int i, int j) {
		int k = 20 - host.viewHolder.getZoomLevel();
		// Parsed as (point.x - center.x) << k: a screen offset from the view center scaled to
		// level 20. For example, 10 px at zoom 18 adds 40.
		intpoint.gridX = i + (point.x - host.renderer.centerPixel.x << k);
		intpoint.gridY = j + (point.y - host.renderer.centerPixel.y << k);
	}

	/**
	 * Bounding box of the four view corners in current-zoom pixels. The first min and max against
	 * the int limits only seed it with the first corner.
	 */
	void computeBounds(IntPoint intpoint, IntPoint intpoint1) {
		IntPoint intpoint2 = new IntPoint();
		screenToTile(new Point(0, 0), intpoint2);
		int i = Math.min(0x7fffffff, intpoint2.gridX);
		int j = Math.min(0x7fffffff, intpoint2.gridY);
		int k = Math.max(0x80000000, intpoint2.gridX);
		int l = Math.max(0x80000000, intpoint2.gridY);
		screenToTile(new Point(host.viewHolder.getWidth(), 0), intpoint2);
		int i1 = Math.min(i, intpoint2.gridX);
		int j1 = Math.min(j, intpoint2.gridY);
		int k1 = Math.max(k, intpoint2.gridX);
		int l1 = Math.max(l, intpoint2.gridY);
		screenToTile(new Point(host.viewHolder.getWidth(), host.viewHolder
				.getHeight()), intpoint2);
		int i2 = Math.min(i1, intpoint2.gridX);
		int j2 = Math.min(j1, intpoint2.gridY);
		int k2 = Math.max(k1, intpoint2.gridX);
		int l2 = Math.max(l1, intpoint2.gridY);
		screenToTile(new Point(0, host.viewHolder.getHeight()), intpoint2);
		int i3 = Math.min(i2, intpoint2.gridX);
		int j3 = Math.min(j2, intpoint2.gridY);
		int k3 = Math.max(k2, intpoint2.gridX);
		int l3 = Math.max(l2, intpoint2.gridY);
		intpoint.gridX = i3;
		intpoint.gridY = j3;
		intpoint1.gridX = k3;
		intpoint1.gridY = l3;
	}

	/**
	 * Synchronized with the poll methods. flag drops pending batches first, and a null list only
	 * clears. After clearQueues, calls are ignored.
	 */
	synchronized void addTiles(ArrayList<String> arraylist, boolean flag) {
		if (tileQueue != null) {
			if (flag)
				tileQueue.clear();
			if (arraylist != null) {
				tileQueue.add(arraylist);
				notifyTileQueue();
			}
		}
	}

	protected boolean hasTileInView(ArrayList<String> arraylist) {
		IntPoint intpoint = new IntPoint();
		IntPoint intpoint1 = new IntPoint();
		int i = getTileDepth(host.viewHolder.getZoomLevel());
		// j shifts current-zoom pixels down to grid-depth pixels.
		int j = host.viewHolder.getZoomLevel() - i;
		boolean flag = false;
		computeBounds(intpoint, intpoint1);
		IntPoint intpoint2 = VMapProjection.PixelsToTile(
				intpoint.gridX >> j, intpoint.gridY >> j);
		IntPoint intpoint3 = VMapProjection.PixelsToTile(
				intpoint1.gridX >> j, intpoint1.gridY >> j);
		// Only keys whose length equals the grid depth are tested against the tile range, both
		// ends inclusive.
		for (int k = 0; k < arraylist.size(); k++)
			if (arraylist.get(k).length() == i) {
				Point point = VMapProjection.QuadKeyToTile(arraylist.get(k));
				if (point.x >= intpoint2.gridX && point.x <= intpoint3.gridX
						&& point.y >= intpoint2.gridY
						&& point.y <= intpoint3.gridY)
					return true;
			}

		return flag;
	}

	/**
	 * Handles one batch per call. Keys that fail the cache check go back on the queue as a new
	 * batch behind the others, and each hit asks for a redraw.
	 */
	protected void loadPendingTiles() {
		if (released)
			return;
		ArrayList<String> arraylist = pollTiles();
		if (arraylist == null)
			return;
		int i = arraylist.size();
		if (i <= 0)
			return;
		ArrayList<String> arraylist1 = null;
		for (int j = 0; j < i; j++) {
			String s = arraylist.get(j);
			if (s.equals(""))
				continue;
			TileRequest tilerequest = new TileRequest();
			tilerequest.key = s;
			if (!tilerequest.checkCache(mapEngine)) {
				if (arraylist1 == null)
					arraylist1 = new ArrayList<String>();
				arraylist1.add(s);
			} else {
				requestRedraw();
			}
		}

		if (arraylist1 == null)
			return;
		if (arraylist1.size() == 0) {
			return;
		} else {
			addTiles(arraylist1, false);
			return;
		}
	}

	/**
	 * Draws placeholders before real tiles. A missing tile is queued for loading, and its parent
	 * key, one level up, is drawn at double scale if available. Parents are gathered in a
	 * Hashtable so siblings share one draw.
	 */
	protected void drawTiles(Canvas canvas) {
		if (visibleTiles == null)
			return;
		ArrayList<String> arraylist = new ArrayList<String>();
		int i = visibleTiles.size();
		if (host.viewHolder.rotation != 0) {
			canvas.save();
			Matrix matrix = canvas.getMatrix();
			matrix.preRotate(-host.viewHolder.rotation,
					host.renderer.centerPixel.x, host.renderer.centerPixel.y);
			canvas.setMatrix(matrix);
		}
		ArrayList<String> arraylist1 = new ArrayList<String>();
		Hashtable hashtable = new Hashtable();
		for (int j = 0; j < i; j++) {
			String s = visibleTiles.get(j);
			if (mapEngine.hasBitMapData(s)) {
				arraylist1.add(s);
				continue;
			}
			arraylist.add(s);
			String s1;
			if (s.length() != 0)
				s1 = s.substring(0, -1 + s.length());
			else
				s1 = "";
			if (mapEngine.hasBitMapData(s1))
				hashtable.put(s1, s1);
		}

		if (arraylist.size() > 0)
			addTiles(arraylist, false);
		if (hashtable.size() > 0) {
			Enumeration enumeration = hashtable.elements();
			do {
				if (!enumeration.hasMoreElements())
					break;
				String s2 = (String) enumeration.nextElement();
				if (mapEngine.hasBitMapData(s2)) {
					IntPoint intpoint = VMapProjection.QuadKeyToTitle(s2);
					// Tile origin in level-20 pixels, where the key length is its level. For
					// example, tile x 5 at level 18 gives 5 * 256 << 2 = 5120.
					int j1 = intpoint.gridX * 256 << 20 - s2.length();
					int k1 = intpoint.gridY * 256 << 20 - s2.length();
					Point point1 = new Point();
					// Placed at zoom - 1 and scaled 2x about the view center so it covers its four
					// children.
					pixelToScreen(j1, k1, host.viewHolder.getZoomLevel() - 1, point1);
					canvas.save();
					Matrix matrix1 = canvas.getMatrix();
					matrix1.preScale(2.0F, 2.0F, host.renderer.centerPixel.x,
							host.renderer.centerPixel.y);
					canvas.setMatrix(matrix1);
					try {
						// The single pixelBuffer and tileBitmap are refilled for each tile, so
						// fill, copy and draw must stay in this order.
						mapEngine.fillBitmapBufferData(s2, pixelBuffer.array());
						tileBitmap.copyPixelsFromBuffer(pixelBuffer);
						canvas.drawBitmap(tileBitmap, point1.x, point1.y, null);
					} catch (Exception exception1) {
					}
					canvas.restore();
				}
			} while (true);
		}
		int k = arraylist1.size();
		for (int l = 0; l < k; l++) {
			String s3 = (String) arraylist1.get(l);
			if (mapEngine.hasBitMapData(s3)) {
				IntPoint intpoint1 = VMapProjection.QuadKeyToTitle(s3);
				int l1 = intpoint1.gridX * 256 << 20 - s3.length();
				int i2 = intpoint1.gridY * 256 << 20 - s3.length();
				Point point2 = new Point();
				pixelToScreen(l1, i2, host.viewHolder.getZoomLevel(), point2);
				try {
					mapEngine.fillBitmapBufferData(s3, pixelBuffer.array());
					tileBitmap.copyPixelsFromBuffer(pixelBuffer);
					canvas.drawBitmap(tileBitmap, point2.x, point2.y, null);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}

		// Labels are drawn after the restore. The rotation is passed to setMapParameter instead.
		if (host.viewHolder.rotation != 0)
			canvas.restore();
		if (!host.tileLayer.isOffline()) {
			NativeMap nativemap = new NativeMap();
			nativemap.initMap(null, host.viewHolder.getWidth(),
					host.viewHolder.getHeight());
			int j2 = host.viewHolder.getWidth() / 2;
			int i3 = host.viewHolder.getHeight() / 2;
			GeoPoint geopoint = host.gestureHandler.fromPixels(j2, i3);
			IntPoint intpoint2 = VMapProjection.LatLongToPixels(
					geopoint.getLatitudeE6() / 1000000D, geopoint
							.getLongitudeE6() / 1000000D, 20);
			nativemap.setMapParameter(intpoint2.gridX, intpoint2.gridY,
					host.viewHolder.getZoomLevel(), host.viewHolder.rotation);
			nativemap.paintMap(mapEngine, 0);
			nativemap.paintLables(mapEngine, canvas, 2);
		}

	}

	synchronized void addGridTiles(ArrayList<String> arraylist, boolean flag) {
		if (gridQueue != null) {
			if (flag)
				gridQueue.clear();
			if (arraylist != null) {
				gridQueue.add(arraylist);
				notifyGridQueue();
			}
		}

	}

	protected void prepareTiles() {
		if (released)
			return;
		ArrayList<String> arraylist = pollGridTiles();
		if (arraylist == null)
			return;
		int i = arraylist.size();
		if (i <= 0)
			return;
		TileCounter tilecounter = new TileCounter(this);
		tilecounter.zoom = host.viewHolder.getZoomLevel();
		for (int j = 0; j < i; j++)
			tilecounter.count(arraylist.get(j));

		// If the counter reports anything missing, the view is redrawn. Otherwise the batch goes
		// back on the grid queue.
		if (tilecounter.hasMissing())
			requestRedraw();
		else
			addGridTiles(arraylist, false);
	}

	protected void updateTiles(ArrayList<TileSet.Tile> arraylist, boolean flag) {
		GeoPoint geopoint = host.viewHolder.getCenter();
		// E6 values are divided by 1e6 to get degrees. Level 20 matches centerX and centerY.
		IntPoint intpoint = VMapProjection.LatLongToPixels(geopoint
				.getLatitudeE6() / 1000000D, geopoint.getLongitudeE6() / 1000000D,
				20);
		centerX = intpoint.gridX;
		centerY = intpoint.gridY;
		if (visibleTiles != null) {
			visibleTiles.clear();
			visibleTiles = null;
		}
		visibleTiles = computeVisibleTiles();
		if (visibleTiles == null)
			return;
		int i = visibleTiles.size();
		if (i == 0)
			return;
		ArrayList<String> arraylist1 = new ArrayList<String>();
		ArrayList<String> arraylist2 = new ArrayList<String>();
		for (int j = 0; j < i; j++) {
			String s = visibleTiles.get(j);
			if (s.equals(""))
				continue;
			if (mapEngine.hasBitMapData(s))
				continue;
			arraylist1.add(s);
		}

		if (arraylist1.size() > 0)
			addTiles(arraylist1, true);
		arraylist2 = computeMissingGrid();
		if (arraylist2.size() > 0)
			addGridTiles(arraylist2, true);
	}

	synchronized ArrayList<String> pollTiles() {
		ArrayList<String> arraylist = null;
		if (tileQueue != null && tileQueue.size() > 0) {
			arraylist = (ArrayList<String>) tileQueue.removeFirst();
			// Wakes the loader again while batches remain, one batch per poll.
			if (tileQueue.size() > 0)
				notifyTileQueue();
		}
		return arraylist;
	}

	synchronized ArrayList<String> pollGridTiles() {
		ArrayList<String> arraylist = null;
		if (gridQueue != null && gridQueue.size() > 0) {
			arraylist = (ArrayList<String>) gridQueue.removeFirst();
			if (gridQueue.size() > 0)
				notifyGridQueue();
		}
		return arraylist;
	}

	void notifyTileQueue() {
		// host is null after clearQueues, hence the checks.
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
		// 256 x 256 RGB_565 pixels at 2 bytes each fill exactly 0x20000 = 131072 bytes.
		pixelBuffer = ByteBuffer.allocate(0x20000);
		tileBitmap = Bitmap.createBitmap(256, 256,
				android.graphics.Bitmap.Config.RGB_565);
		mapEngine = new NativeMapEngine(host.tileSource.getContext(),
				enableCache);
		mapEngine.initIconData(host.tileSource.getContext());
		mapEngine.initStyleData(host.tileSource.getContext());
		if (boBaseMapOrCoverMap && !backgroundSet
				&& host.viewHolder.getMapView() != null) {
			host.viewHolder.getMapView().setBackgroundColor(
					0xff000000 | mapEngine.getBKColor(host.viewHolder
							.getZoomLevel()));
			backgroundSet = true;
		}
	}

	ArrayList<String> computeMissingGrid() {
		IntPoint intpoint = new IntPoint();
		IntPoint intpoint1 = new IntPoint();
		ArrayList<String> arraylist = new ArrayList<String>();
		int i = getTileDepth(host.viewHolder.getZoomLevel());
		int j = host.viewHolder.getZoomLevel() - i;
		computeBounds(intpoint, intpoint1);
		IntPoint intpoint2 = VMapProjection.PixelsToTile(
				intpoint.gridX >> j, intpoint.gridY >> j);
		IntPoint intpoint3 = VMapProjection.PixelsToTile(
				intpoint1.gridX >> j, intpoint1.gridY >> j);
		int k = intpoint3.gridX - intpoint2.gridX;
		int l = intpoint3.gridY - intpoint2.gridY;
		arraylist.clear();
		// Visits every grid-depth tile inside the bounds, both ends inclusive; x from 10 to 12
		// gives three columns. Only keys without grid data are returned.
		for (int i1 = 0; i1 <= l; i1++)
			for (int j1 = 0; j1 <= k; j1++) {
				String s = VMapProjection.TileToQuadKey(intpoint2.gridX
						+ j1, intpoint2.gridY + i1, i);
				if (!mapEngine.hasGridData(s))
					arraylist.add(s);
			}

		return arraylist;
	}

	ArrayList<String> computeVisibleTiles() {
		IntPoint intpoint = new IntPoint();
		screenToTile(
				new Point(host.viewHolder.getWidth() / 2,
						host.viewHolder.getHeight() / 2), intpoint);
		IntPoint intpoint1 = VMapProjection.PixelsToTile(
				intpoint.gridX, intpoint.gridY);
		ArrayList<String> arraylist = new ArrayList<String>();
		String s = VMapProjection.TileToQuadKey(intpoint1.gridX,
				intpoint1.gridY, host.viewHolder.getZoomLevel());
		// The center tile is always included, even when it is not visible.
		arraylist.add(s);
		int i = intpoint1.gridX * 256 << 20 - s.length();
		int j = intpoint1.gridY * 256 << 20 - s.length();
		Point point = new Point();
		pixelToScreen(i, j, host.viewHolder.getZoomLevel(), point);
		int k = intpoint1.gridX;
		int l = intpoint1.gridY;
		int i1 = 1;
		// Walk outwards ring by ring until a ring contains no visible tile
		do {
			boolean flag = false;
			// Ring i1 holds 8 * i1 tiles. The top and bottom rows take the corners, so the side
			// columns skip them.
			for (int j1 = k - i1; j1 <= k + i1; j1++) {
				if (isTileVisible(j1, l + i1, k, l, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					flag = true;
					arraylist.add(VMapProjection.TileToQuadKey(j1, l + i1,
							host.viewHolder.getZoomLevel()));
				}
				if (isTileVisible(j1, l - i1, k, l, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					flag = true;
					arraylist.add(VMapProjection.TileToQuadKey(j1, l - i1,
							host.viewHolder.getZoomLevel()));
				}
			}

			for (int k1 = -1 + (l + i1); k1 > l - i1; k1--) {
				if (isTileVisible(k + i1, k1, k, l, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					flag = true;
					arraylist.add(VMapProjection.TileToQuadKey(k + i1, k1,
							host.viewHolder.getZoomLevel()));
				}
				if (isTileVisible(k - i1, k1, k, l, point,
						host.viewHolder.getWidth(), host.viewHolder
								.getHeight())) {
					flag = true;
					arraylist.add(VMapProjection.TileToQuadKey(k - i1, k1,
							host.viewHolder.getZoomLevel()));
				}
			}

			i1++;
			if (!flag)
				break;
		} while (true);
		return arraylist;
	}
}
