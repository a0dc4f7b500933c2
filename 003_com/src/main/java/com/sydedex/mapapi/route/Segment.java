package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * One step of a route: its text, length in metres, time as the service gives it (such as
 * "12分钟") and the points of its line.
 */
public class Segment {
	private final String description;
	private final int length;
	private final String consumeTime;
	private final GeoPoint[] shape;

	Segment(String description, int length, String consumeTime, GeoPoint[] shape) {
		this.description = description;
		this.length = length;
		this.consumeTime = consumeTime;
		this.shape = shape;
	}

	String getDescription() {
		return description;
	}

	public int getLength() {
		return length;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public GeoPoint[] getShapes() {
		return shape;
	}
}
