package com.sydedex.mapapi.core;

/**
 * State shared by every map instance.
 */
public class MapGlobals {

	/**
	 * Bitmaps the resource manager holds, by ordinal.
	 */
	public enum ResourceType {
		ewatermark
	}

	public static GeoPoint.EnumMapProjection projection = GeoPoint.EnumMapProjection.projection_900913;
	public static ResourceManager resourceManager;
	public static int instanceCount;
}
