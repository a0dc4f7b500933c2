/*
 * Holds five int constants named like views of a POI info screen, valued in one consecutive run
 * from 0x7f050000.
 */
package com.sydedex.bc;

public final class PoiInfoIds {
	public static final int bt_poi_info_back = 0x7f050000;
	public static final int tv_poi_info_name = 0x7f050001;
	public static final int tv_poi_info_address = 0x7f050002;
	public static final int ll_poi_phone = 0x7f050003;
	public static final int tv_poi_info_dis = 0x7f050004;
}
