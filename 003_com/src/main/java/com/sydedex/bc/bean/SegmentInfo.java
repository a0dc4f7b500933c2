package com.sydedex.bc.bean;

import java.io.Serializable;

/**
 * One row of a route's step list: the step's text and its time (null for the target place). It
 * travels to DrivingInfoActivity as an intent extra.
 */
public class SegmentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String description;

	public SegmentInfo(String name, String description) {
		this.name = name;
		this.description = description;
	}
}
