package com.sydedex.mapapi.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Small helpers of the map code.
 */
public class CoreUtil {
	private static final AtomicLong TOKEN = new AtomicLong();

	/**
	 * Degrees to microdegrees, rounded: 116.3974284 gives 116397428.
	 */
	public static long toE6(double degrees) {
		return Math.round(degrees * 1E6);
	}

	public static double fromE6(long e6) {
		return e6 / 1E6;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * A new number on each call, to tell gestures apart.
	 */
	public static long nextToken() {
		return TOKEN.incrementAndGet();
	}
}
