/*
 * Margin layout params with an added gravity for CoverMoveableLayout children; gravity stays -1,
 * which onLayout treats as plain padded top-left placement, unless the three-argument constructor
 * sets it.
 */
package com.sydedex.bc.view;

import android.view.ViewGroup;

/** add the gravity to the margin */
public class CoverLayoutParams extends ViewGroup.MarginLayoutParams {
	
	public int gravity = -1;

	public CoverLayoutParams(int width, int height) {
		super(width, height);
	}

	public CoverLayoutParams(int width, int height, int gravity) {
		super(width, height);
		this.gravity = gravity;
	}

	public CoverLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public CoverLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}

}
