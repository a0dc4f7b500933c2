/*
 * Holds two int constants named after layouts, with consecutive values.
 */
package com.sydedex.bc;

public final class PhoneLayoutIds {
	public static final int phone_poi_item = 0x7f030000;

	public static final int textview_phonenumber = 0x7f030001;

}
