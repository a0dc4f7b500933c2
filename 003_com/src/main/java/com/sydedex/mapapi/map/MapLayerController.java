/*
 * Owns the load and fetch pools that drive LoadTask and FetchTask, and listens for view state
 * changes. Each change makes every layer refresh its tiles from an empty list, then schedules a
 * redraw. onRelease unregisters, stops both pools and drops references before the base release;
 * pause forces one refresh first.
 */
package com.sydedex.mapapi.map;

import android.content.Context;

import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.util.ArrayList;

class MapLayerController extends LayerBase2 implements MapStateListener {

	/**
	 * loadPool drives LoadTask and fetchPool drives FetchTask. Tile layers wake them through
	 * notifyLoad and notifySave.
	 */
	SemaphoreThreadPool loadPool = null;
	SemaphoreThreadPool fetchPool = null;
	
	WorkerCallback loadTask = new LoadTask(this);
	WorkerCallback fetchTask = new FetchTask(this);

	public MapLayerController(MapManager host, Context context) {
		super(host, context);
		// Both pools start at construction, so layers can signal them as soon as tiles are queued.
		loadPool = new SemaphoreThreadPool(1,loadTask);
		fetchPool = new SemaphoreThreadPool(2,fetchTask);
		loadPool.start();
		fetchPool.start();
		mapManager.viewHolder.addListener(this);
	}

	@Override
	public void onStateChanged(boolean sizeChanged, boolean baseChanged, boolean rotChanged) {
		
		// The empty list makes each layer recompute its visible tiles. baseChanged is passed on as
		// the urgent flag.
		if (mapManager != null && mapManager.tileLayer != null) {
			ArrayList<TileRequest> entries = new ArrayList<TileRequest>();
			
			int length = mapManager.tileLayer.layers.size();
			LayerBase layer;
			for (int i = 0; i < length; i++) {
				layer = mapManager.tileLayer.layers.get(i);
				if (layer != null) {
					layer.refreshTiles(entries, baseChanged);
				}

			}
			
			 // postInvalidate schedules a redraw from any thread, and refreshView updates the
			 // holder.
			 entries.clear();
			if (mapManager.viewHolder != null && mapManager.viewHolder.getMapView() != null) {
				mapManager.viewHolder.getMapView().postInvalidate();
				mapManager.viewHolder.refreshView();
			}
		}
		
	}

	@Override
	public void onRelease() {
		mapManager.viewHolder.removeListener(this);
		// Only the load pool is joined; both fields are then nulled so later notifyLoad and
		// notifySave calls do nothing.
		fetchPool.stop();
		loadPool.stopAndJoin();
		fetchPool = null;
		loadPool = null;
		
		mapManager = null;
		fetchTask = null;
		loadTask = null;
		super.onRelease();
	}

	@Override
	public void pause() {
		// Layers rebuild and requeue tiles for the current view before the base pause runs.
		onStateChanged(false, false, false);
		super.pause();
	}

}
