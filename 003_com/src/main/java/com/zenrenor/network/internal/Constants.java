/*
 * Values inherited by the classes that implement this interface; both boolean flags are false.
 */
package com.zenrenor.network.internal;

public interface Constants {
	public static final int POOLSIZE = 5;
	public static final boolean LOGD = false;
	public static final boolean LOGDV = false;
}
