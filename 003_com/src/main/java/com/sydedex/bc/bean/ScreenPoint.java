package com.sydedex.bc.bean;

/**
 * A point in whole units.
 */
public class ScreenPoint {
	public int x;
	public int y;

	public ScreenPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
