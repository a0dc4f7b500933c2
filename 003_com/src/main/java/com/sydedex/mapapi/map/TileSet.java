package com.sydedex.mapapi.map;

/**
 * Tiles of the vector layer.
 */
class TileSet {

	/**
	 * One vector tile, by quad key.
	 */
	static class Tile {
		String key;
	}
}
