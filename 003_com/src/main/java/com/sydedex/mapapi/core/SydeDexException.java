package com.sydedex.mapapi.core;

/**
 * Failure of a map service call or of a map argument.
 */
public class SydeDexException extends Exception {
	private static final long serialVersionUID = 1L;

	public SydeDexException(String message) {
		super(message);
	}
}
