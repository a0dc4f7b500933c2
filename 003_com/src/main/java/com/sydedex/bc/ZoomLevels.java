/*
 * Names four zoom levels; zoomDefault aliases zoomStreet, so both are 13.
 */
package com.sydedex.bc;

public interface ZoomLevels {
	public static final int zoomCity=14;
	public static final int zoomStreet=13;
	
	public static final int zoomDistrict=12;
	
	public static final int zoomRegion=10;
	/**默认缩放级别*/
	public static final int zoomDefault=zoomStreet;
}
