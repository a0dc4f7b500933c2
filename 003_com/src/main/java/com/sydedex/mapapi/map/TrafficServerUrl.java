/*
 * Builds a traffic tile URL on the traffic server from ServerConfig, sending the zoom inverted as
 * 17 minus zoom, for example zoom 5 sent as 12.
 */
package com.sydedex.mapapi.map;

class TrafficServerUrl extends UrlFormater {
	final TileLayer tileLayer;

	TrafficServerUrl(TileLayer tileLayer)
	{
		super();
		this.tileLayer = tileLayer;
	}
	@Override
	public String getUrl(int x, int y, int zoom) {
		return com.sydedex.mapapi.core.ServerConfig.getInstance().getTrafficServer() + "/trafficengine/sydedex/traffictile?v=w2.61&zoom=" + (17 - zoom)
				+ "&x=" + x + "&y=" + y;
	}
}
