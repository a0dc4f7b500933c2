/*
 * Route helpers: toZoomLevel maps a route type code to a zoom level, and startRouteCalculation
 * starts a background RouteCalculationTask.
 */
package com.sydedex.bc.activity;

import android.app.Activity;
import android.os.Handler;

import com.sydedex.bc.RequestCodes;
import com.sydedex.bc.RouteCodes;
import com.sydedex.bc.ZoomLevels;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.route.Route;

public class ActivityRouteUtils extends Thread implements RequestCodes {
	private static final String TAG = "ActivityUtils";

	/**
	 * Codes without a case, such as routeTypeDefault 5100, keep zoomDefault; for example, 10100
	 * gives zoomDistrict, which is 12.
	 */
	public static int toZoomLevel(int routeType) {
		int zoomlevel = ZoomLevels.zoomDefault;
		switch (routeType) {
		case RouteCodes.codeBase:
			zoomlevel = ZoomLevels.zoomCity;
			break;
		case RouteCodes.codeGeocode:
			zoomlevel = ZoomLevels.zoomDistrict;
			break;
		case RouteCodes.codeDefault:
			zoomlevel = ZoomLevels.zoomRegion;
			break;
		}
		return zoomlevel;

	}

	/**
	 * Returns at once; the caller's handler later receives routeSuccessMsg or routeFailMsg, and
	 * transportMode is passed on as the route type.
	 */
	public static void startRouteCalculation(Activity activity, Handler handler, GeoPoint start, GeoPoint end, int transportMode,
			boolean startNavigation) {
		// 先显示计算路线进度条
		activity.showDialog(dialogCalculating);
		// 创建起止点
		Route.FromAndTo fromAndTo = new Route.FromAndTo(start, end, 0);
		// 创建路线计算线程
		new Thread(new RouteCalculationTask(activity, fromAndTo, transportMode, startNavigation, handler)).start();
	}
}
