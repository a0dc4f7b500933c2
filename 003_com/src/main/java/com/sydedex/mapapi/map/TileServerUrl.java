/*
 * Builds a tile URL by appending zoom, x, y and fixed language, size, scale and style parameters
 * to the tile server address from ServerConfig.
 */
package com.sydedex.mapapi.map;

class TileServerUrl extends UrlFormater {
	final TileLayer tileLayer;

	TileServerUrl(TileLayer tileLayer)
	{
		super();
		this.tileLayer = tileLayer;
	}
	@Override
	public String getUrl(int x, int y, int zoom) {
		return com.sydedex.mapapi.core.ServerConfig.getInstance().getTileServer() + "/appmaptile?z=" + zoom + "&x=" + x + "&y=" + y + "&lang=zh_cn&size=1&scale=1&style=6";
	}
}
