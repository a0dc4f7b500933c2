package com.sydedex.bc.util;

/**
 * 表示地理位置的相关信息，包括经度、纬度等
 */
public class GeoPointE6 {
	/**. 经度. */
	public int longitudeE6;
	/**. 纬度. */
	public int latitudeE6; 
}
