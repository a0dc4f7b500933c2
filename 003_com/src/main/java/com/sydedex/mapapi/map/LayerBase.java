/*
 * Base for map layers: attach stores the MapManager as host, subclasses supply drawing, queued
 * loading and fetching, refreshing, background and teardown, and released tells them to stop
 * working.
 */
package com.sydedex.mapapi.map;

import android.graphics.Canvas;

import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.util.ArrayList;

abstract class LayerBase extends LayerPropertys{
	
	protected MapManager host;
	protected boolean released = false;
	
	void attach(MapManager mapView) {
		this.host = mapView;
	}
	
	protected abstract void destroy();
	
	protected abstract void drawTiles(Canvas canvas);

	protected abstract void loadNext();

	protected abstract void fetchNext();

	protected abstract void refreshTiles(
			ArrayList<TileRequest> mapList, boolean request);
	
	protected abstract void applyBackground();

}
