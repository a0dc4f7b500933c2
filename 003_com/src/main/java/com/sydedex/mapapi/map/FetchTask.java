package com.sydedex.mapapi.map;

/**
 * Runs on fetchPool signals. Each pass asks every layer for one server fetch, whatever boSaveCach
 * says.
 */
class FetchTask implements WorkerCallback {
	final MapLayerController controller;

	FetchTask(MapLayerController mapLayerController) {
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
	
					layerBase = controller.mapManager.tileLayer.layers.get(i);
					if (layerBase != null) {
						// An exception is swallowed so the remaining layers still get their turn.
						try {
							layerBase.fetchNext();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}
}
