package com.sydedex.mapapi.map;

/**
 * Settings of a tile layer: whether it keeps tiles in the local cache, is shown, is the base map
 * (else a cover map), is a raster (grid) layer, its zoom range, drawing order, name and tile url.
 */
class LayerPropertys {
	boolean boSaveCach;
	boolean boIsActive;
	boolean boBaseMapOrCoverMap;
	boolean boGridOrVector;
	int iMinZoomLevel;
	int iMaxZoomLevel;
	int iLayerIndex;
	String strLayerName;
	UrlFormater serverUrl;
}
