package com.sydedex.bc.bean;

/**
 * Result of a route calculation handed to the map handler: whether navigation was asked for and
 * the routes found (null on failure).
 */
public class ValueHolder {
	public boolean navigate;
	public Object value;

	public ValueHolder(boolean navigate, Object value) {
		this.navigate = navigate;
		this.value = value;
	}
}
