/*
 * Collects shared int codes grouped by range: 1001 to 1008 for requests and handler messages, 2001
 * to 2006 for dialog ids, 3001 to 3003 for overlays, and 4001 for a panel. Classes that implement
 * the interface, such as ActivityRouteUtils, use them unqualified. RouteCalculationTask sends
 * routeSuccessMsg or routeFailMsg as the Message what value.
 */
package com.sydedex.bc;

/**
 * 标识符常量
 * 
 */
public interface RequestCodes {
	public static final boolean debugFlag = false;

	public static final int requestTimeoutCode = 6001;

	public static final int searchRequest = 1001;
	public static final int routeRequest = 1002;
	public static final int cancelRequest = 1003;

	public static final int routeSuccessMsg = 1004; // 计算路线成功
	public static final int routeFailMsg = 1005; // 计算路线失败
	public static final int mapLoadedMsg = 1006;
	public static final int locationMsg = 1007;
	public static final int progressMsg = 1008;
	// //////////创建Dialog的id////////////////

	public static final int dialogLoading = 2001;

	public static final int dialogError = 2002;

	public static final int dialogRoute = 2003;

	public static final int dialogSearch = 2004;

	/**
	 * 计算路线进度条
	 */
	public static final int dialogCalculating = 2005;

	public static final int dialogNavigation = 2006;

	public static final int overlayPoi = 3001;

	public static final int overlayRoute = 3002;

	public static final int overlayUser = 3003;

	public static final int panelInfo = 4001;

	/**
	 * Equals RouteCodes.codeRoute, which toZoomLevel has no case for, so it maps to zoomDefault.
	 */
	public static final int routeTypeDefault = 5100;

	public static final int versionCode = 106;
}
