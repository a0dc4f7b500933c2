/*
 * Static int resource identifiers, grouped by resource kind, that the player activity passes to
 * setContentView, findViewById and ImageButtonView.setBitmap. The fields are not final, so they
 * are not compile-time constants and cannot be switch case labels; ActFullOsplayer.onClick
 * compares view ids with an if/else chain for that reason.
 */
package com.milavia;

public final class MR {

    /**
     * Icons for the play button and for the scale button; the activity swaps controlbar_sfit and
     * controlbar_sori as the scale mode toggles.
     */
    public static final class drawable {
        public static int alpha = 2130837504;
        public static int alpha_pure = 2130837505;
        public static int but_selector = 2130837635;
        public static int controlbar_pause = 2130837644;
        public static int controlbar_play = 2130837645;
        public static int controlbar_play_disable = 2130837646;
        public static int controlbar_sfit = 2130837647;
        public static int controlbar_sori = 2130837648;
        public static int fun = 2130837650;
        public static int menu_itembg_pressed = 2130837672;
        public static int videoback = 2130837712;
    }

    public static final class menu {
    }

    /**
     * View ids from playerfull_os; each one the activity looks up here must exist in that layout,
     * or findViewById returns null and the next call on the view throws.
     */
    public static final class id {
        public static int controlbar_back = 2131361992;
        public static int controlbar_playtime = 2131361995;
        public static int controlbar_seek = 2131361996;
        public static int controlbar_totaltime = 2131361997;
        public static int controlbar_status = 2131361990;
        public static int controlbar_scale = 2131361994;
        public static int cotrolbar_play = 2131361993;
        public static int layout_bottom = 2131361991;
        public static int layout_screen = 2131361985;
        public static int layout_contrlbar = 2131361988;
        public static int layout_top = 2131361989;
        public static int player_videoback = 2131361987;
        public static int player_videofull = 2131361986;
        public static int progress_small_title = 16842752;
    }

    public static final class layout {
        public static int playerfull_os = 2130903102;
    }

    public static final class string {
        public static int app_name = 2131165197;
        public static int dev = 2131165198;
    }
}
