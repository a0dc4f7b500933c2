package com.sydedex.mapapi.map;

import android.content.Context;

import com.sydedex.mapapi.core.ServerConfig;

import java.net.Proxy;

/**
 * Where a map's tiles come from: the service address and key, and the workers that load them.
 */
class TileSource {

	/**
	 * The vector engine's loaders; there is no vector engine here, so none is set.
	 */
	static class LoaderGroup {
		Loader bitmapLoader;
		Loader tileLoader;
	}

	interface Loader {
		void pollLoad();
	}

	private final Context context;
	private final String key;
	final String cacheDir;
	LoaderGroup loaderGroup;
	MapLayerController layerController;

	TileSource(MapManager manager, Context context, String key, String cacheDir) {
		this.context = context;
		this.key = key;
		this.cacheDir = cacheDir;
		this.layerController = new MapLayerController(manager, context);
	}

	Context getContext() {
		return context;
	}

	/**
	 * No proxy: connections go direct.
	 */
	Proxy getProxy() {
		return null;
	}

	String getUrl() {
		return ServerConfig.getInstance().getServerUrl();
	}

	String getKey() {
		return key;
	}
}
