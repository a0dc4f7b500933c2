package com.sydedex.bc.view;

/**
 * STOP passes touches on, UNKNOW is undecided, and the others drag the cover.
 */
enum CoverMoveableLayout$TouchOrintation {
		STOP, UNKNOW, VERTICAL, HORIZONTAL}
