package com.sydedex.mapapi.map;

/**
 * Runs on loadPool signals. Each pass takes one local-cache load from every layer that has
 * boSaveCach.
 */
class LoadTask implements WorkerCallback {
    
	final MapLayerController outer;

	LoadTask(MapLayerController mapLayerController) {
		outer = mapLayerController;
	}

	@Override
	public void onReady() {
		if (outer.mapManager != null && outer.mapManager.tileLayer != null && outer.mapManager.tileLayer.layers != null) {
			LayerBase layerBase;
			int size = outer.mapManager.tileLayer.layers.size();
			if (0 < size) {
				for (int i = 0; i < size; i++) {
					layerBase = null;

					// Checked again on every pass because onRelease can clear mapManager during
					// the loop.
					if (null == outer.mapManager || outer.mapManager.tileLayer == null
							|| outer.mapManager.tileLayer.layers == null)
						break;
					layerBase = outer.mapManager.tileLayer.layers.get(i);
					if (layerBase != null && layerBase.boSaveCach) {
						try {
							// An exception is swallowed so one layer cannot stop the rest.
							layerBase.loadNext();
						} catch (Exception e) {
						}
					}

				}
			}
		}
	}
}
