package com.sydedex.mapapi.map;

import android.content.Context;

/**
 * A part of the map that lives as long as its map manager.
 */
class LayerBase2 {
	MapManager mapManager;
	protected final Context context;

	LayerBase2(MapManager mapManager, Context context) {
		this.mapManager = mapManager;
		this.context = context;
	}

	public void onRelease() {
		mapManager = null;
	}

	public void pause() {
	}
}
