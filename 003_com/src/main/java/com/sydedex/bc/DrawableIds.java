/*
 * Holds nineteen int constants named after drawables, their values running without gaps from
 * 0x7f020000 to 0x7f020012. The file only declares values and computes nothing.
 */
package com.sydedex.bc;

public final class DrawableIds {
	public static final int back_nomal = 0x7f020000;
	public static final int back_pressed = 0x7f020001;
	public static final int btn_back_phone = 0x7f020002;
	public static final int btn_left_nomal = 0x7f020003;
	public static final int btn_left_phone = 0x7f020004;
	public static final int btn_left_pressed = 0x7f020005;
	public static final int btn_right_search_nomal = 0x7f020006;
	public static final int btn_right_search_phone = 0x7f020007;
	public static final int btn_right_search_pressed = 0x7f020008;

	public static final int btn_route_info_phone = 0x7f020009;
	public static final int btn_route_info_phone_nomal = 0x7f02000a;
	public static final int btn_route_info_phone_pressed = 0x7f02000b;
	public static final int ic_action_search = 0x7f02000c;
	public static final int ic_launcher = 0x7f02000d;
	public static final int ic_search = 0x7f02000e;
	public static final int ic_title_background = 0x7f02000f;
	public static final int icon_message = 0x7f020010;
	public static final int ios_item_single_normal = 0x7f020011;

	/**
	 * title_icon takes 0x7f020012, the value right after ios_item_single_normal, so an added entry
	 * should continue the run to keep every value distinct.
	 */
	public static final int title_icon = 0x7f020012;
}
