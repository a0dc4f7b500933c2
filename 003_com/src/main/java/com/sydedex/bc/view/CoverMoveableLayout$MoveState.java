package com.sydedex.bc.view;

/**
 * HOLD means the finger drags the cover, MOVING means a timed animation, and STOP means at rest.
 */
enum CoverMoveableLayout$MoveState {
		HOLD, MOVING, STOP
	}
