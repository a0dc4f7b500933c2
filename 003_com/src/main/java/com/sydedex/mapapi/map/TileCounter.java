package com.sydedex.mapapi.map;

/**
 * Counts grid tiles of the vector layer that its engine lacks at zoom.
 */
class TileCounter {
	private final TileLayer layer;
	int zoom;
	private int missing;

	TileCounter(TileLayer layer) {
		this.layer = layer;
	}

	void count(String quadKey) {
		if (layer.mapEngine == null || !layer.mapEngine.hasGridData(quadKey)) {
			missing++;
		}
	}

	boolean hasMissing() {
		return missing > 0;
	}
}
