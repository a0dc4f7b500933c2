package com.sydedex.mapapi.route;

/**
 * What a route request asks for: the two ends and the mode (Route.BUS or Route.DRIVE).
 */
public class RouteTask {
	public final Route.FromAndTo fromAndTo;
	public final int mode;

	public RouteTask(Route.FromAndTo fromAndTo, int mode) {
		this.fromAndTo = fromAndTo;
		this.mode = mode;
	}
}
