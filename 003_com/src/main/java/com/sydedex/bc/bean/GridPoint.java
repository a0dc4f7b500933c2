package com.sydedex.bc.bean;

/**
 * A point given as row and column, in microdegrees or pixels.
 */
public class GridPoint {
	public int row;
	public int column;
}
