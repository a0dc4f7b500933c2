/*
 * Serializable pair of public integer grid coordinates, both zero on construction.
 */
package com.sydedex.mapapi.map;

import java.io.Serializable;

public class IntPoint implements Serializable {
    public int gridX;
    public int gridY;

    public IntPoint() {
    }
}
