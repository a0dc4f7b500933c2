package com.sydedex.mapapi.map;

/**
 * Builds the url of one tile.
 */
abstract class UrlFormater {

	public abstract String getUrl(int x, int y, int zoom);
}
