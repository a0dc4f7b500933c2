/*
 * Callback receiving flags that tell whether the size, base or rotation changed.
 */
package com.sydedex.mapapi.map;

interface MapStateListener {

	public abstract void onStateChanged(boolean sizeChanged, boolean baseChanged,
			boolean rotChanged);
}
