/*
 * Assembles one map instance from an optional asset config and tears it down again. The
 * constructor loads the config, sets the global projection, then builds the state controller,
 * starts the renderer, and creates the shared resource manager if it does not exist yet. After
 * that it builds the tile source, tile layer, projection, overlay layer and overlays, and that
 * order matters because later parts use earlier ones. destroy releases the tile layer and drops
 * the references, and it frees shared static resources only when the instance count is one.
 */
package com.sydedex.mapapi.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.sydedex.mapapi.core.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

class MapManager {
	public com.sydedex.mapapi.core.MapConfig mapConfig;
	public TileSource tileSource;
	public MapStateController viewHolder;
	public MapProjection gestureHandler;
	public MapRenderer renderer = null;
	public OverlayLayer overlayLayer;
	public TileLayer tileLayer;
	int displayMode = 2;
	boolean cacheEnabled = false;

	public MapManager(Context context, MapView mapView, String abcKey, String cacheDir, boolean load3DBuilding,
			int displayMode, boolean doZooming) {
		this.cacheEnabled = load3DBuilding;
		this.displayMode = displayMode;
		// loadConfig must run first, because the key fallback, the projection choice and the
		// renderer constructor all read mapConfig. mapConfig stays null when the asset is missing
		// or cannot be parsed.
		loadConfig(context);
		// A null or empty key falls back to the config key. With no config, the given key is
		// passed on unchanged.
		if ((abcKey == null || "".equals(abcKey)) && this.mapConfig != null) {
			abcKey = this.mapConfig.key;
		}
		// Only "bj54" selects Beijing54. "900913", any other name, a missing projection or no
		// config all give 900913.
		if ((mapConfig != null) && (mapConfig.projection != null) && (mapConfig.projection.name.equals("900913"))) {
			com.sydedex.mapapi.core.MapGlobals.projection = GeoPoint.EnumMapProjection.projection_900913;
		} else if ((mapConfig != null) && (mapConfig.projection != null) && (mapConfig.projection.name.equals("bj54"))) {
			com.sydedex.mapapi.core.MapGlobals.projection = GeoPoint.EnumMapProjection.projection_custBeijing54;
		} else {
			com.sydedex.mapapi.core.MapGlobals.projection = GeoPoint.EnumMapProjection.projection_900913;
		}
		// The controller is built before the renderer because both renderer constructors take it.
		this.viewHolder = new MapStateController(this, mapView);

		// ServerConfig is initialised only when a config was loaded. Otherwise the renderer is
		// built without one.
		if (mapConfig != null) {
			this.renderer = new MapRenderer(viewHolder, this.mapConfig);
			com.sydedex.mapapi.core.ServerConfig.init(mapConfig);
		} else {
			renderer = new MapRenderer(viewHolder);
		}
		renderer.start();

		// The resource manager is a shared static, so only the first manager to find it null
		// creates and loads it. It must exist before addWatermark reads a bitmap from it.
		if (com.sydedex.mapapi.core.MapGlobals.resourceManager == null) {
			com.sydedex.mapapi.core.MapGlobals.resourceManager = new com.sydedex.mapapi.core.ResourceManager(
					context.getApplicationContext());
			com.sydedex.mapapi.core.MapGlobals.resourceManager.load();
		}
		tileSource = new TileSource(this, context, abcKey, cacheDir);
		tileLayer = new TileLayer(this, context, doZooming);
		gestureHandler = new MapProjection(this);
		overlayLayer = new OverlayLayer(this);
		// Both overlay helpers call tileLayer.addOverlay, so they must run after tileLayer is
		// assigned.
		addWatermark(this);
		addInfoOverlay(this);
	}

	/**
	 * The listing check runs before the stream is opened, so a missing asset returns quietly. Open
	 * or parse errors are only printed and leave mapConfig null, and the finally block closes the
	 * stream in every case.
	 */
	private void loadConfig(Context context) {
		if (!hasMapAsset(context.getApplicationContext(), "map_config.xml")) {
			return;
		}
		InputStream mapConfigIn = null;
		try {
			mapConfigIn = context.getAssets().open("sydedex/map_config.xml");
			this.mapConfig = com.sydedex.mapapi.core.ConfigParser.parse(mapConfigIn);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (mapConfigIn != null) {
					mapConfigIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void addWatermark(MapManager mapManager) {
		// 90%的概率显示水印
		boolean inSample = Math.random() > 0.1;
		if (inSample) {

			Bitmap bitmap = com.sydedex.mapapi.core.MapGlobals.resourceManager
					.getBitmap(com.sydedex.mapapi.core.MapGlobals.ResourceType.ewatermark.ordinal());

			LogoOverlay logo = new LogoOverlay(mapManager, bitmap);
			tileLayer.addOverlay(logo, true);
		}
	}

	/**
	 * Lists the "sydedex" folder on every call and matches the file name exactly against its
	 * entries.
	 */
	private boolean hasMapAsset(Context context, String fileName) {
		List files = null;
		if (files == null) {
			AssetManager assetManager = context.getAssets();
			try {
				// Only the "sydedex" asset folder is searched, and a listing failure counts as
				// absent.
				String[] _files = assetManager.list("sydedex");
				files = Arrays.asList(_files);
			} catch (IOException exp) {
				return false;
			}
		}
		return files.contains(fileName);
	}

	private void addInfoOverlay(MapManager mapManager) {
		InfoOverlay infoOverlay = new InfoOverlay(mapManager);
		tileLayer.addOverlay(infoOverlay, true);
	}

	/**
	 * Limits zoomLevel to the range from getLevelIndex() up to getZoomLevel(). With bounds 3 and
	 * 18, an input of 1 gives 3 and an input of 20 gives 18.
	 */
	int clampZoom(int zoomLevel) {
		if (zoomLevel < this.viewHolder.getLevelIndex()) {
			zoomLevel = this.viewHolder.getLevelIndex();
		}
		if (zoomLevel > this.viewHolder.getZoomLevel()) {
			zoomLevel = this.viewHolder.getZoomLevel();
		}
		return zoomLevel;
	}

	/**
	 * Must be called once, because it nulls tileLayer and a second call would fail on it. When
	 * instanceCount is 1, it also clears SharedCache and releases the shared resource manager,
	 * setting it to null so the next manager reloads it.
	 */
	public void destroy() {
		tileLayer.clear();
		tileLayer.destroy();
		// the last map instance releases the shared resources
		if (com.sydedex.mapapi.core.MapGlobals.instanceCount == 1) {
			com.sydedex.mapapi.core.SharedCache.clear();
			com.sydedex.mapapi.core.MapGlobals.resourceManager.release();
			com.sydedex.mapapi.core.MapGlobals.resourceManager = null;
		}
		gestureHandler = null;
		viewHolder = null;
		overlayLayer = null;
		tileLayer = null;
		tileSource = null;
	}
}
