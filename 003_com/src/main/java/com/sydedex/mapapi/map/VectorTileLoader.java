package com.sydedex.mapapi.map;

import android.content.Context;

import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.net.Proxy;

/**
 * Fetches one tile of a vector layer, whose data only the native engine reads; here there is no
 * such engine, so the fetch fails.
 */
class VectorTileLoader {
	private final TileRequest request;
	private LayerBase layer;

	VectorTileLoader(TileRequest request, Proxy proxy, String url, String key, Context context) {
		this.request = request;
	}

	void setLayer(LayerBase layer) {
		this.layer = layer;
	}

	Object GetData() throws SydeDexException {
		return Boolean.FALSE;
	}
}
