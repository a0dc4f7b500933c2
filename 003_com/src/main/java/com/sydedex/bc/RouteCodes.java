/*
 * Defines four route type codes; toZoomLevel maps three of them to specific zoom levels.
 */
package com.sydedex.bc;

public interface RouteCodes {
	public static final int codeBase = 2100;

	public static final int codeRoute = 5100;

	public static final int codeGeocode = 10100;

	public static final int codeDefault = 20000;

}
