/*
 * Holds a single int constant, api_key, fixed at compile time.
 */
package com.sydedex.bc;

public final class ApiKeyHolder {
	public static final int api_key=0x7f040000;
}
