/*
 * Worker callback that, on each signal, walks the tile layers in order and lets each one with
 * boSaveCach load one queued tile; any exception a layer throws is swallowed so the rest still
 * run.
 */
package com.sydedex.mapapi.map;

/**
 * Runs on loadPool signals. Each pass takes one local-cache load from every layer that has
 * boSaveCach.
 */
class LoadTask implements WorkerCallback {
    
	final MapLayerController controller;

	LoadTask(MapLayerController mapLayerController) {
		controller = mapLayerController;
	}

	@Override
	public void onReady() {
		if (controller.mapManager != null && controller.mapManager.tileLayer != null && controller.mapManager.tileLayer.layers != null) {
			LayerBase layerBase;
			int size = controller.mapManager.tileLayer.layers.size();
			if (0 < size) {
				for (int i = 0; i < size; i++) {
					layerBase = null;

					// Rechecked every pass because onRelease can clear mapManager while the loop
					// runs; the loop then stops early.
					if (null == controller.mapManager || controller.mapManager.tileLayer == null
							|| controller.mapManager.tileLayer.layers == null)
						break;
					layerBase = controller.mapManager.tileLayer.layers.get(i);
					if (layerBase != null && layerBase.boSaveCach) {
						try {
							layerBase.loadNext();
						} catch (Exception e) {
						}
					}

				}
			}
		}
	}
}
