/*
 * Builds a map tile URL by appending a fixed path plus zoom, x and y query values to the map
 * server address from ServerConfig.
 */
package com.sydedex.mapapi.map;

class MapServerUrl extends UrlFormater {
	final TileLayer tileLayer;

	MapServerUrl(TileLayer tileLayer)
	{
		super();
		this.tileLayer = tileLayer;
	}

	@Override
	public String getUrl(int x, int y, int zoom) {
		return com.sydedex.mapapi.core.ServerConfig.getInstance().getMapServer() + "/sydedex/maptile?v=w2.61&z=" + zoom + "&x=" + x + "&y=" + y;
	}
}
