package com.sydedex.bc.bean;

/**
 * A bounding box of ScreenPoints.
 */
public class ScreenRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
