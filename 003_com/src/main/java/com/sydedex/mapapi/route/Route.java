package com.sydedex.mapapi.route;

import android.content.Context;

import com.sydedex.mapapi.core.ByteUtil;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.ServerConfig;
import com.sydedex.mapapi.core.SydeDexException;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A route between two points, as the route service computes it: by bus (mode BUS) or by car
 * (mode DRIVE).
 */
public class Route {
	public static final int BUS = 0;
	public static final int DRIVE = 10;

	/**
	 * The two ends of a route.
	 */
	public static class FromAndTo {
		public final GeoPoint mFrom;
		public final GeoPoint mTo;
		public final int mTrans;

		public FromAndTo(GeoPoint from, GeoPoint to, int trans) {
			this.mFrom = from;
			this.mTo = to;
			this.mTrans = trans;
		}
	}

	private final int mode;
	private final List<Segment> steps;
	private final String targetPlace;

	Route(int mode, List<Segment> steps, String targetPlace) {
		this.mode = mode;
		this.steps = steps;
		this.targetPlace = targetPlace;
	}

	public int getMode() {
		return mode;
	}

	public int getStepCount() {
		return steps.size();
	}

	public Segment getStep(int index) {
		return steps.get(index);
	}

	/**
	 * The text of the index-th step, such as "沿长安街向东行驶800米".
	 */
	public String getStepedDescription(int index) {
		return steps.get(index).getDescription();
	}

	public String getTargetPlace() {
		return targetPlace;
	}

	/**
	 * Asks the route service for routes from fromAndTo.mFrom to fromAndTo.mTo; mode is BUS or
	 * DRIVE. Throws when the service cannot be reached or finds no route.
	 */
	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws SydeDexException {
		if (fromAndTo.mFrom == null || fromAndTo.mTo == null) {
			throw new SydeDexException("route ends missing");
		}
		RouteRequest request = new RouteRequest(new RouteTask(fromAndTo, mode), null,
				ServerConfig.getInstance().getServerUrl(), "", "/route");
		request.GetData();
		if (request.route == null || request.route.getStepCount() == 0) {
			throw new SydeDexException("no route found");
		}
		return Collections.singletonList(request.route);
	}

	/**
	 * The route service exchange: the request is a 4-byte service code (1900 for driving, 1901
	 * for bus) then a RouteRequest or BusRouteRequest; the reply is a 4-byte length n, an n-byte
	 * return code ("000000" when found) then a RouteResponse or BusRouteResponse.
	 */
	static class RouteRequest extends RouteProtoBufHandler {
		Route route;

		RouteRequest(RouteTask task, Proxy proxy, String hostName, String sessionId, String hostPath) {
			super(task, proxy, hostName, sessionId, hostPath);
		}

		@Override
		protected String[] getRequestLines() {
			return null;
		}

		@Override
		protected boolean getRequestType() {
			return false;
		}

		@Override
		protected int getServiceCode() {
			return task.mode == DRIVE ? 1900 : 1901;
		}

		@Override
		protected String getUrl() {
			return hostName + hostPath;
		}

		@Override
		protected byte[] getPostBytes() {
			CommonProtoBuf$Common common = CommonProtoBuf$Common.newBuilder().setResType("buf").setEnc("UTF-8").build();
			String x1 = String.valueOf(mStartPos.getLongitudeE6() / 1E6);
			String y1 = String.valueOf(mStartPos.getLatitudeE6() / 1E6);
			String x2 = String.valueOf(mStopPos.getLongitudeE6() / 1E6);
			String y2 = String.valueOf(mStopPos.getLatitudeE6() / 1E6);
			byte[] body;
			if (task.mode == DRIVE) {
				body = RouteProtoBuf$RouteRequest.newBuilder().setCommon(common).setX1(x1).setY1(y1).setX2(x2)
						.setY2(y2).build().toByteArray();
			} else {
				body = BusRouteProtoBuf$BusRouteRequest.newBuilder().setCommon(common).setCityCode("")
						.setX1(x1).setY1(y1).setX2(x2).setY2(y2).build().toByteArray();
			}
			byte[] code = ByteUtil.intToBytes(getServiceCode());
			byte[] post = new byte[code.length + body.length];
			System.arraycopy(code, 0, post, 0, code.length);
			System.arraycopy(body, 0, post, code.length, body.length);
			return post;
		}

		@Override
		protected Object loadData(InputStream in) throws SydeDexException {
			byte[] reply = ByteUtil.readStream(in);
			if (reply == null || reply.length < 4) {
				throw new SydeDexException("route reply too short");
			}
			int codeLength = ByteUtil.bytesToInt(reply);
			String code = new String(reply, 4, codeLength);
			if (!"000000".equals(code)) {
				return null;
			}
			byte[] body = new byte[reply.length - 4 - codeLength];
			System.arraycopy(reply, 4 + codeLength, body, 0, body.length);
			List<Segment> steps = new ArrayList<Segment>();
			try {
				if (task.mode == DRIVE) {
					RouteProtoBuf$RouteResponse response = RouteProtoBuf$RouteResponse.parseFrom(body);
					if (response.getRouteResultCount() > 0 && response.getRouteResult(0).hasRoutev2()) {
						for (RouteProtoBuf$Route step : response.getRouteResult(0).getRoutev2().getRouteList()) {
							String text = step.hasTextInfo() ? step.getTextInfo() : step.getRoadName();
							steps.add(new Segment(text, parseInt(step.getRoadLength()), step.getDriveTime(),
									buildShape(step.getCoor().split(","))));
						}
					}
				} else {
					BusRouteProtoBuf$BusRouteResponse response = BusRouteProtoBuf$BusRouteResponse.parseFrom(body);
					if (response.hasBusv2() && response.getBusv2().getBusCount() > 0) {
						for (BusRouteProtoBuf$Segment step : response.getBusv2().getBus(0).getSegmentList()) {
							steps.add(new Segment(step.getText(), parseInt(step.getLength()), step.getDriveTime(),
									buildShape(step.getCoor().split(","))));
						}
					}
				}
			} catch (Exception e) {
				throw new SydeDexException("route reply unreadable: " + e);
			}
			onRouteBuildFinish(new Route(task.mode, steps, mStopPlace));
			return route;
		}

		@Override
		protected Object onExceptionOccur() {
			return null;
		}

		@Override
		protected void onRouteBuildFinish(Route route) {
			this.route = route;
		}

		private static int parseInt(String text) {
			try {
				return Integer.parseInt(text.trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
}
