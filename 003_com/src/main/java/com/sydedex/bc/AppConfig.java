/*
 * Holds a single compile-time flag, debugEnabled, set to true.
 */
package com.sydedex.bc;

public final class AppConfig {
	public static final boolean debugEnabled = true;
}
