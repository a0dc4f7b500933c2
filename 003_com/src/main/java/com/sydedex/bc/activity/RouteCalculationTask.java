/*
 * Runs Route.calculateRoute off the UI thread and reports the outcome to a Handler. A non-empty
 * result list is sent as routeSuccessMsg; an empty or null list, or a thrown exception, is sent as
 * routeFailMsg with null routes. Each message carries a ValueHolder holding the navigate flag, so
 * the receiver gets back the startNavigation choice alongside the routes.
 */
package com.sydedex.bc.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sydedex.bc.RequestCodes;
import com.sydedex.bc.bean.ValueHolder;
import com.sydedex.bc.util.Logger;
import com.sydedex.mapapi.route.Route;
import com.sydedex.mapapi.route.Route.FromAndTo;

import java.util.List;

/**
 * 计算路线任务
 */
class RouteCalculationTask implements Runnable {
	private final Activity activity;
	private final FromAndTo fromAndTo;
	/**
	 * Holds the transportMode passed to startRouteCalculation, which is handed to calculateRoute
	 * as is.
	 */
	private final int routeType;
	private final boolean navigate;
	private final Handler handler;

	RouteCalculationTask(Activity activity, FromAndTo fromAndTo, int routeType, boolean navigate, Handler handler) {
		super();
		this.activity = activity;
		this.fromAndTo = fromAndTo;
		this.routeType = routeType;
		this.navigate = navigate;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {

			List<Route> routes = Route.calculateRoute(activity, fromAndTo, routeType);

			if (routes != null && routes.size() > 0) {
				ValueHolder valueHolder = new ValueHolder(navigate, routes);
				handler.sendMessage(Message.obtain(handler, RequestCodes.routeSuccessMsg, valueHolder));
			} else {
				ValueHolder valueHolder = new ValueHolder(navigate, null);
				handler.sendMessage(Message.obtain(handler, RequestCodes.routeFailMsg, valueHolder));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("ActivityUtils", e.toString());
			ValueHolder valueHolder = new ValueHolder(navigate, null);
			handler.sendMessage(Message.obtain(handler, RequestCodes.routeFailMsg, valueHolder));
		}
	}

}
