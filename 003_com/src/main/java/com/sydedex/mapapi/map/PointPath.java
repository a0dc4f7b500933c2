/*
 * Holds a list of PointF points with integer origin and extent fields for x and y.
 */
package com.sydedex.mapapi.map;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

class PointPath {
    List<PointF> points = new ArrayList<PointF>();
    int originX;
    int originY;
    int extentX;
    int extentY;

    public PointPath() {
    }
}
