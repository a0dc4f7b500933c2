/*
 * Receives each animation step's location and a final completion call.
 */
package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.GeoPoint;

public interface ScrollListener {
    public abstract void onStep(GeoPoint location);

    public abstract void onFinish();
}
